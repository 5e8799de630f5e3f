/*
 * Reads and writes ValuesResponse as a JSON object with the keys ec, em, lastValues and
 * nextOffset, using Moshi. The constructor resolves one delegate adapter per field and a
 * JsonReader.Options table once. fromJson matches each incoming key against that table by index,
 * fills local variables, and builds the response when the object ends. Only ec is required: a
 * missing or null ec ends decoding with an exception, while the other three fields stay null when
 * absent. toJson writes all four names in a fixed order.
 */
package cz.jalvanix.websupervisor.model.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptySet;

public final class ValuesResponseJsonAdapter extends JsonAdapter<ValuesResponse> {
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<ValueResponseDescription>> nullableListOfValueResponseDescriptionAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonReader.Options options;

    public ValuesResponseJsonAdapter(Moshi moshi) {
        // The order of these names fixes the indexes 0 to 3 that fromJson branches on, so adding
        // or reordering a key means changing both places.
        this.options = JsonReader.Options.of("ec", "em", "lastValues", "nextOffset");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "ec");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "em");
        this.nullableListOfValueResponseDescriptionAdapter = moshi.adapter(Types.newParameterizedType(List.class, ValueResponseDescription.class), EmptySet.INSTANCE, "lastValues");
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "nextOffset");
    }

    @Override
    public ValuesResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Integer ec = null;
        String em = null;
        List<ValueResponseDescription> lastValues = null;
        Integer nextOffset = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted key; a repeated
            // key overwrites the earlier value, so the last one wins.
            int selected = reader.selectName(this.options);
            if (selected != -1) {
                if (selected != 0) {
                    if (selected != 1) {
                        if (selected == 2) {
                            lastValues = this.nullableListOfValueResponseDescriptionAdapter.fromJson(reader);
                        } else if (selected == 3) {
                            nextOffset = this.nullableIntAdapter.fromJson(reader);
                        }
                    } else {
                        em = this.nullableStringAdapter.fromJson(reader);
                    }
                } else {
                    ec = this.intAdapter.fromJson(reader);
                    if (ec == null) {
                        throw Util.unexpectedNull("ec", "ec", reader);
                    }
                }
            } else {
                // An unknown key is skipped together with its value so the reader stays aligned;
                // for example {"ec":0,"x":[1],"nextOffset":20} yields ValuesResponse(0, null,
                // null, 20).
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // ec can only be null here when the key never appeared, since a null value was already
        // rejected above.
        if (ec != null) {
            return new ValuesResponse(ec.intValue(), em, lastValues, nextOffset);
        }
        throw Util.missingProperty("ec", "ec", reader);
    }

    @Override
    public void toJson(JsonWriter writer, ValuesResponse value_) throws IOException {
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ec");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getEc()));
        writer.name("em");
        // Null fields pass through the nullable adapters, so whether they appear as JSON null or
        // are dropped depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.getEm());
        writer.name("lastValues");
        this.nullableListOfValueResponseDescriptionAdapter.toJson(writer, value_.getLastValues());
        writer.name("nextOffset");
        this.nullableIntAdapter.toJson(writer, value_.getNextOffset());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ValuesResponse)";
    }
}
