/*
 * Reads and writes a UserSettings JSON object holding a required key and optional value and
 * base64file strings, using Moshi adapters fetched in the constructor. fromJson gathers the three
 * fields in any order, ignores unknown keys and rejects a null or absent key. toJson always writes
 * all three names in a fixed order.
 */
package cz.jalvanix.websupervisor.model.api.model;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import static com.squareup.moshi.internal.Util.missingProperty;
import static com.squareup.moshi.internal.Util.unexpectedNull;

import kotlin.collections.EmptySet;

public final class UserSettingsJsonAdapter extends JsonAdapter<UserSettings> {
    /**
     * Indices here are the switch cases in fromJson: 0 is key, 1 is value, 2 is base64file.
     */
    private final Options options = Options.of("key", "value", "base64file");
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public UserSettingsJsonAdapter(Moshi moshi) {
        super();
        
        {
            final JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "key");
            this.stringAdapter = stringAdapter;
        }
        {
            // Fetched exactly like stringAdapter; the two differ only in whether fromJson checks
            // their result for null. This one serves both value and base64file.
            final JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "value");
            this.nullableStringAdapter = nullableStringAdapter;
        }
    }

    @Override public UserSettings fromJson(final JsonReader reader) throws IOException {
        reader.beginObject();
        String key = null;
        String value = null;
        String base64file = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    key = this.stringAdapter.fromJson(reader);
                    
                    // key is the only property whose null is rejected.
                    if (key == null) {
                        throw unexpectedNull("key", "key", reader);
                    }
                break;
                case 1:
                    // value and base64file accept a JSON null, and they simply stay null when
                    // absent.
                    value = this.nullableStringAdapter.fromJson(reader);
                    
                break;
                case 2:
                    base64file = this.nullableStringAdapter.fromJson(reader);
                    
                break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                break;
            }
        }
        reader.endObject();
        // Checked after endObject, so an object without key fails with missingProperty instead of
        // producing a UserSettings with a null key.
        if (key == null) {
            throw missingProperty("key", "key", reader);
        }
    
        return new UserSettings(key, value, base64file);
    }

    @Override public void toJson(final JsonWriter writer, final UserSettings value) throws IOException {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        
        writer.beginObject();
        writer.name("key");
        this.stringAdapter.toJson(writer, value.getKey());
        writer.name("value");
        this.nullableStringAdapter.toJson(writer, value.getValue());
        writer.name("base64file");
        // A null value or base64file is handed to the adapter as is.
        this.nullableStringAdapter.toJson(writer, value.getBase64file());
        writer.endObject();
    }
    
    @Override public String toString() {
        return "GeneratedJsonAdapter("+"UserSettings"+")";
    }
}
