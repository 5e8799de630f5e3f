/*
 * Reads and writes GroupsResponse as a JSON object with the keys ec, em, nextOffset, stamp, total
 * and groups. The constructor looks up one delegate adapter per value type from the Moshi
 * instance. fromJson walks the object's names, hands each known value to its delegate and keeps
 * the results in local variables, then builds the response once the object is closed. Only ec is
 * required; the other five may be absent or null and stay null, so
 * GroupsResponse.getResponseEntity is where their presence is enforced. toJson writes all six keys
 * in a fixed order from the getters.
 */
package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.ComapGroup;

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

public final class GroupsResponseJsonAdapter extends JsonAdapter<GroupsResponse> {

    /**
     * The index of each name here is the case number that selectName returns in fromJson, so
     * adding or reordering names means renumbering the switch cases too.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * A single nullable Integer delegate is shared by nextOffset, stamp and total.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<List<ComapGroup>> nullableListOfComapGroupAdapter;

    public GroupsResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = JsonReader.Options.of("ec", "em", "nextOffset", "stamp", "total", "groups");
        intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "ec");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "em");
        nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "nextOffset");
        // The list delegate is looked up for the parameterized type List<ComapGroup>, so each
        // element is decoded by whatever adapter Moshi has for ComapGroup.
        nullableListOfComapGroupAdapter = moshi.adapter(Types.newParameterizedType(List.class, ComapGroup.class), EmptySet.INSTANCE, "groups");
    }

    @Override
    public GroupsResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Boxed locals start as null, so after the loop a null means the key never appeared or,
        // for the nullable fields, that it arrived as a JSON null.
        Integer ec = null;
        String em = null;
        Integer nextOffset = null;
        Integer stamp = null;
        Integer total = null;
        List<ComapGroup> groups = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options, or returns -1
            // for any other name, so each numbered case only has to read the value.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown name: skip it together with its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A JSON null for ec is rejected here with an unexpected-null error rather
                    // than being passed on.
                    ec = this.intAdapter.fromJson(reader);
                    if (ec == null) {
                        throw Util.unexpectedNull("ec", "ec", reader);
                    }
                    break;
                case 1:
                    em = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    // A repeated key simply overwrites the earlier value, so the last occurrence
                    // wins.
                    nextOffset = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 3:
                    stamp = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 4:
                    total = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 5:
                    groups = this.nullableListOfComapGroupAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Example: {"ec":0,"groups":[]} yields a response with an empty groups list and null
        // nextOffset, stamp and total; getResponseEntity would then throw on nextOffset.
        if (ec != null) {
            return new GroupsResponse(
                    ec,
                    em,
                    nextOffset,
                    stamp,
                    total,
                    groups);
        }
        // required "ec" was absent
        throw Util.missingProperty("ec", "ec", reader);
    }

    @Override
    public void toJson(JsonWriter writer, GroupsResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response is refused; a caller that needs to write null must wrap the adapter with
        // nullSafe, as the message says.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ec");
        // The primitive int from the getter is boxed so it can pass through the Integer delegate.
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getEc()));
        writer.name("em");
        this.nullableStringAdapter.toJson(writer, value_.getEm());
        writer.name("nextOffset");
        this.nullableIntAdapter.toJson(writer, value_.getNextOffset());
        writer.name("stamp");
        this.nullableIntAdapter.toJson(writer, value_.getStamp());
        writer.name("total");
        this.nullableIntAdapter.toJson(writer, value_.getTotal());
        writer.name("groups");
        this.nullableListOfComapGroupAdapter.toJson(writer, value_.getGroups());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GroupsResponse)";
    }
}
