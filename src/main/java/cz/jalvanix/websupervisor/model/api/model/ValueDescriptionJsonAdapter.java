/*
 * Maps a ValueDescription JSON object with objectGuid, objectType and valueGuids to the model and
 * back, through Moshi adapters built once in the constructor. All three properties are required.
 * fromJson reads them in any order and skips unknown keys. It rejects explicit nulls as they are
 * read and absent properties after the object closes. toJson writes the three names in a fixed
 * order.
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

public final class ValueDescriptionJsonAdapter extends JsonAdapter<ValueDescription> {
    /**
     * Option indices 0, 1 and 2 are the switch cases in fromJson, so the list and the cases must
     * change together.
     */
    private final JsonReader.Options options = JsonReader.Options.of("objectGuid", "objectType", "valueGuids");
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<String>> listOfStringAdapter;

    public ValueDescriptionJsonAdapter(Moshi moshi) {
        super();
        
        {
            final JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "objectGuid");
            this.stringAdapter = stringAdapter;
        }
        {
            // Integer.TYPE asks Moshi for the primitive int adapter, which reads with nextInt and
            // fails on its own for a JSON null or a non-integral number such as 1.5.
            final JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "objectType");
            this.intAdapter = intAdapter;
        }
        {
            // The parameterized type decodes each element of the array as a String.
            final JsonAdapter<List<String>> listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "valueGuids");
            this.listOfStringAdapter = listOfStringAdapter;
        }
    }

    @Override public ValueDescription fromJson(final JsonReader reader) throws IOException {
        reader.beginObject();
        String objectGuid = null;
        Integer objectType = null;
        List<String> valueGuids = null;
        while (reader.hasNext()) {
            // An unmatched name yields -1; a repeated name overwrites the earlier value.
            switch (reader.selectName(this.options)) {
                case 0:
                    objectGuid = this.stringAdapter.fromJson(reader);
                    
                    if (objectGuid == null) {
                        throw unexpectedNull("objectGuid", "objectGuid", reader);
                    }
                break;
                case 1:
                    objectType = this.intAdapter.fromJson(reader);
                    
                    // objectType is held as a boxed Integer so that null can mean "not seen yet";
                    // this check guards the read result as well.
                    if (objectType == null) {
                        throw unexpectedNull("objectType", "objectType", reader);
                    }
                break;
                case 2:
                    valueGuids = this.listOfStringAdapter.fromJson(reader);
                    
                    // An empty array passes; only null is rejected.
                    if (valueGuids == null) {
                        throw unexpectedNull("valueGuids", "valueGuids", reader);
                    }
                break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                break;
            }
        }
        reader.endObject();
        // Only the first absent property in this order is reported. For example, {"objectGuid":
        // "a"} fails on objectType, even though valueGuids is also absent.
        if (objectGuid == null) {
            throw missingProperty("objectGuid", "objectGuid", reader);
        } else if (objectType == null) {
            throw missingProperty("objectType", "objectType", reader);
        } else if (valueGuids == null) {
            throw missingProperty("valueGuids", "valueGuids", reader);
        }
        
        final ValueDescription result_ = new ValueDescription(objectGuid, objectType, valueGuids);
        
        return result_;
    }

    @Override public void toJson(final JsonWriter writer, final ValueDescription value)
            throws IOException {
        // A null description is not handled here; wrap the adapter with nullSafe to write one.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        
        writer.beginObject();
        writer.name("objectGuid");
        this.stringAdapter.toJson(writer, value.getObjectGuid());
        writer.name("objectType");
        this.intAdapter.toJson(writer, value.getObjectType());
        writer.name("valueGuids");
        this.listOfStringAdapter.toJson(writer, value.getValueGuids());
        writer.endObject();
    }
    
    @Override public String toString() {
        return "GeneratedJsonAdapter("+"ValueDescription"+")";
    }
}
