/*
 * Serializes HistoryResponse as a JSON object with the keys ec, em, nextItemOffset,
 * nextValueOffset and values. fromJson collects each known value into a local variable through its
 * delegate adapter and constructs the response after the object ends. ec is the only required key;
 * the rest stay null when absent or null, and HistoryResponse.getResponseEntity enforces their
 * presence later. toJson writes the five keys in that same order from the getters.
 */
package cz.jalvanix.websupervisor.model.api.response;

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

public final class HistoryResponseJsonAdapter extends JsonAdapter<HistoryResponse> {

    /**
     * Each name's index is the case number that selectName yields in fromJson, so this list and
     * the switch must change together.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * One nullable Integer delegate serves both offsets.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;
    /**
     * Each list element is decoded by the adapter Moshi returns for HistoryItem, and an exception
     * from any element propagates out of fromJson and fails the whole response.
     */
    private final JsonAdapter<List<HistoryItem>> nullableListOfHistoryItemAdapter;

    public HistoryResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = JsonReader.Options.of("ec", "em", "nextItemOffset", "nextValueOffset", "values");
        intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "ec");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "em");
        nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "nextItemOffset");
        nullableListOfHistoryItemAdapter = moshi.adapter(Types.newParameterizedType(List.class, HistoryItem.class), EmptySet.INSTANCE, "values");
    }

    @Override
    public HistoryResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Boxed locals start as null so that, after the loop, a missing ec can be told apart from
        // any number.
        Integer ec = null;
        String em = null;
        Integer nextItemOffset = null;
        Integer nextValueOffset = null;
        List<HistoryItem> values = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Any name outside options gives -1 and is skipped together with its value; a repeated
            // key keeps its last value.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown name: skip it together with its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    ec = this.intAdapter.fromJson(reader);
                    // A JSON null for ec fails here with an unexpected-null error instead of
                    // reaching the constructor.
                    if (ec == null) {
                        throw Util.unexpectedNull("ec", "ec", reader);
                    }
                    break;
                case 1:
                    em = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    nextItemOffset = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 3:
                    nextValueOffset = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 4:
                    // An empty array gives an empty list, which later passes the values check in
                    // getResponseEntity; only an absent or null key leaves values null.
                    values = this.nullableListOfHistoryItemAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Example: {"ec":1,"em":"x"} returns a response whose offsets and values are all null,
        // while a body without ec fails even if every other key is present.
        if (ec != null) {
            return new HistoryResponse(
                    ec,
                    em,
                    nextItemOffset,
                    nextValueOffset,
                    values);
        }
        // required "ec" was absent
        throw Util.missingProperty("ec", "ec", reader);
    }

    @Override
    public void toJson(JsonWriter writer, HistoryResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response is refused; writing null requires the nullSafe wrapper named in the
        // message.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ec");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getEc()));
        writer.name("em");
        this.nullableStringAdapter.toJson(writer, value_.getEm());
        writer.name("nextItemOffset");
        this.nullableIntAdapter.toJson(writer, value_.getNextItemOffset());
        writer.name("nextValueOffset");
        this.nullableIntAdapter.toJson(writer, value_.getNextValueOffset());
        writer.name("values");
        this.nullableListOfHistoryItemAdapter.toJson(writer, value_.getValues());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(HistoryResponse)";
    }
}
