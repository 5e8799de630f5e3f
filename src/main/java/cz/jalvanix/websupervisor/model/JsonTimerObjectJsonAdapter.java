/*
 * Moshi adapter for JsonTimerObject: reading walks the object's keys, keeps the value under "Mode"
 * and skips every other key, and writing emits an object with only that key.
 */
package cz.jalvanix.websupervisor.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class JsonTimerObjectJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String mode = null;
        while (reader.hasNext()) {
            // selectName returns the key's index within options, here 0 for "Mode", or -1 for any
            // other key.
            int index = reader.selectName(this.options);
            switch (index) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If "Mode" repeats, the last value wins; if it is absent, mode stays null.
                    mode = this.stringAdapter.fromJson(reader);
                    break;
            }
        }

        reader.endObject();
        return new JsonTimerObject(mode);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        JsonTimerObject value_ = (JsonTimerObject) value;
        // A null value is rejected; the message points to nullSafe(), which writes JSON null
        // instead.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("Mode");
            this.stringAdapter.toJson(writer, value_.mode);
            writer.endObject();
        }
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(JsonTimerObject)";
    }

    public JsonTimerObjectJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("Mode");
        // The "mode" argument is the property name Moshi uses in its error messages.
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "mode");
    }
}
