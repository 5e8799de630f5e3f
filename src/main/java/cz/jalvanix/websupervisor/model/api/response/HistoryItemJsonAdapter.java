/*
 * Converts HistoryItem to and from a JSON object with the keys valueGuid and history. Both keys
 * are mandatory and non-nullable. fromJson throws as soon as either value is a JSON null, and
 * again after the object closes if either key never appeared, so a returned HistoryItem always
 * carries a non-null GUID string and a non-null list. toJson writes the two getters back under the
 * same names.
 */
package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.Value;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemJsonAdapter extends JsonAdapter<HistoryItem> {

    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Elements of the history list are decoded by the adapter Moshi supplies for Value.
     */
    private final JsonAdapter<List<Value>> listOfValueAdapter;

    public HistoryItemJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = JsonReader.Options.of("valueGuid", "history");
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "valueGuid");
        listOfValueAdapter = moshi.adapter(Types.newParameterizedType(List.class, Value.class), EmptySet.INSTANCE, "history");
    }

    @Override
    public HistoryItem fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String valueGuid = null;
        List<Value> history = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys may come in any order and unknown keys are skipped; only the two names in
            // options are read, and a repeated key keeps its last value.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown name: skip it together with its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    valueGuid = this.stringAdapter.fromJson(reader);
                    // An explicit null is reported as an unexpected null, which is a different
                    // error from the missing-key error thrown after the loop.
                    if (valueGuid == null) {
                        throw Util.unexpectedNull("valueGuid", "valueGuid", reader);
                    }
                    break;
                case 1:
                    history = this.listOfValueAdapter.fromJson(reader);
                    if (history == null) {
                        throw Util.unexpectedNull("history", "history", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // valueGuid is checked first, so an object lacking both keys reports valueGuid as missing,
        // while {"valueGuid":"a"} alone fails on history.
        if (valueGuid == null) {
            throw Util.missingProperty("valueGuid", "valueGuid", reader);
        } else if (history != null) {
            return new HistoryItem(valueGuid, history);
        } else {
            throw Util.missingProperty("history", "history", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, HistoryItem value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null item is refused; writing null requires the nullSafe wrapper named in the message.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("valueGuid");
        this.stringAdapter.toJson(writer, value_.getValueGuid());
        writer.name("history");
        this.listOfValueAdapter.toJson(writer, value_.getHistory());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(HistoryItem)";
    }
}
