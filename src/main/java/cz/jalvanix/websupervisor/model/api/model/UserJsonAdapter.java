/*
 * Converts a JSON object into a User and back through Moshi, reading culture, wsv4Permits,
 * accountTypeWsv4, name and rights in any order. Each value goes to a per-type adapter fetched
 * once from the Moshi instance in the constructor. fromJson collects values into locals and skips
 * unknown keys. Only after the closing brace does it check that the four required properties were
 * seen, and then it builds the User. toJson emits all five properties in a fixed order.
 */
package cz.jalvanix.websupervisor.model.api.model;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import static com.squareup.moshi.internal.Util.missingProperty;
import static com.squareup.moshi.internal.Util.unexpectedNull;

import kotlin.collections.EmptySet;

public final class UserJsonAdapter extends JsonAdapter<User> {
    /**
     * Each option's position is the case number in fromJson's switch, so reordering or inserting a
     * name here without changing the cases sends values to the wrong field.
     */
    private final JsonReader.Options options = JsonReader.Options.of("culture", "wsv4Permits", "accountTypeWsv4", "name", "rights");
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Permits> permitsAdapter;
    private final JsonAdapter<Account> accountAdapter;
    /**
     * Its result is never null-checked, so rights may be null in the resulting User.
     */
    private final JsonAdapter<List<ApiUserRight>> nullableListOfApiUserRightAdapter;

    public UserJsonAdapter(Moshi moshi) {
        super();
        
        {
            // EmptySet means no qualifier annotations, so Moshi supplies its plain adapter for the
            // type; this one instance is also reused to read and write name.
            final JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "culture");
            this.stringAdapter = stringAdapter;
        }
        {
            final JsonAdapter<Permits> permitsAdapter = moshi.adapter(Permits.class, EmptySet.INSTANCE, "wsv4Permits");
            this.permitsAdapter = permitsAdapter;
        }
        {
            final JsonAdapter<Account> accountAdapter = moshi.adapter(Account.class, EmptySet.INSTANCE, "accountTypeWsv4");
            this.accountAdapter = accountAdapter;
        }
        {
            // Types.newParameterizedType keeps the element type, so each list entry is decoded as
            // an ApiUserRight rather than as an untyped map.
            final JsonAdapter<List<ApiUserRight>> nullableListOfApiUserRightAdapter = moshi.adapter(Types.newParameterizedType(List.class, ApiUserRight.class), EmptySet.INSTANCE, "rights");
            this.nullableListOfApiUserRightAdapter = nullableListOfApiUserRightAdapter;
        }
    }

    @Override public User fromJson(final JsonReader reader) throws IOException {
        reader.beginObject();
        String culture = null;
        Permits wsv4Permits = null;
        Account accountTypeWsv4 = null;
        String name = null;
        List<ApiUserRight> rights = null;
        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 for an unknown key; a
            // repeated key overwrites the earlier value, so its last occurrence wins.
            switch (reader.selectName(this.options)) {
                case 0:
                    culture = this.stringAdapter.fromJson(reader);
                    
                    // A key that is present but holds null fails here, naming the property; an
                    // absent key is caught separately after the loop.
                    if (culture == null) {
                        throw unexpectedNull("culture", "culture", reader);
                    }
                break;
                case 1:
                    wsv4Permits = this.permitsAdapter.fromJson(reader);
                    
                    if (wsv4Permits == null) {
                        throw unexpectedNull("wsv4Permits", "wsv4Permits", reader);
                    }
                break;
                case 2:
                    accountTypeWsv4 = this.accountAdapter.fromJson(reader);
                    
                    if (accountTypeWsv4 == null) {
                        throw unexpectedNull("accountTypeWsv4", "accountTypeWsv4", reader);
                    }
                break;
                case 3:
                    name = this.stringAdapter.fromJson(reader);
                    
                    if (name == null) {
                        throw unexpectedNull("name", "name", reader);
                    }
                break;
                case 4:
                    // No null check here: an explicit JSON null and an absent key both leave
                    // rights null.
                    rights = this.nullableListOfApiUserRightAdapter.fromJson(reader);
                    
                break;
                case -1:
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields in the input do not break parsing.
                    reader.skipName();
                    reader.skipValue();
                break;
            }
        }
        reader.endObject();
        // Runs after endObject, so it catches required properties that never appeared. Only the
        // first absent one in this order is reported: an object lacking both culture and name
        // fails on culture.
        if (culture == null) {
            throw missingProperty("culture", "culture", reader);
        } else if (wsv4Permits == null) {
            throw missingProperty("wsv4Permits", "wsv4Permits", reader);
        } else if (accountTypeWsv4 == null) {
            throw missingProperty("accountTypeWsv4", "accountTypeWsv4", reader);
        } else if (name == null) {
            throw missingProperty("name", "name", reader);
        }
        
        final User result_ = new User(culture, wsv4Permits, accountTypeWsv4, name, rights);
        
        return result_;
    }

    @Override public void toJson(final JsonWriter writer, final User value) throws IOException {
        // This adapter does not accept a null User itself; a caller that needs to write null must
        // wrap it with nullSafe.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        
        // Properties are always written in this order, whatever order they had when read.
        writer.beginObject();
        writer.name("culture");
        this.stringAdapter.toJson(writer, value.getCulture());
        writer.name("wsv4Permits");
        this.permitsAdapter.toJson(writer, value.getWsv4Permits());
        writer.name("accountTypeWsv4");
        this.accountAdapter.toJson(writer, value.getAccountTypeWsv4());
        writer.name("name");
        this.stringAdapter.toJson(writer, value.getName());
        writer.name("rights");
        // rights is passed on exactly as getRights returns it, null included.
        this.nullableListOfApiUserRightAdapter.toJson(writer, value.getRights());
        writer.endObject();
    }
    
    @Override public String toString() {
        return "GeneratedJsonAdapter("+"User"+")";
    }
}
