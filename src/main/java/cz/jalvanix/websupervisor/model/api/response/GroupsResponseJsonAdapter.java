package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.ComapGroup;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import k6.b0_2;
import k6.e0_2;
import k6.i0_2;
import k6.r_2;
import k6.w_2;

import json.adapter.c_2;

import x9.s_2;

import app.util.d_2;

/**
 * Reads and writes GroupsResponse. Only ec is required; unknown names are skipped, and every other
 * field may be absent or null and reaches the constructor as null.
 */
public final class GroupsResponseJsonAdapter extends r_2<GroupsResponse> {

    private final w_2.a_2 options;
    private final r_2<Integer> intAdapter;
    private final r_2<String> nullableStringAdapter;
    private final r_2<Integer> nullableIntAdapter;
    private final r_2<List<ComapGroup>> nullableListOfComapGroupAdapter;

    public GroupsResponseJsonAdapter(e0_2 moshi) {
        super();
        d_2.q(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = w_2.a_2.a("ec", "em", "nextOffset", "stamp", "total", "groups");
        // Only ec uses the primitive int type; nextOffset, stamp and total share the boxed adapter
        // below.
        intAdapter = moshi.c(Integer.TYPE, s_2.d, "ec");
        nullableStringAdapter = moshi.c(String.class, s_2.d, "em");
        // One adapter serves nextOffset, stamp and total; the name passed here is only the first
        // of them.
        nullableIntAdapter = moshi.c(Integer.class, s_2.d, "nextOffset");
        nullableListOfComapGroupAdapter = moshi.c(i0_2.e(List.class, ComapGroup.class), s_2.d, "groups");
    }

    @Override
    public GroupsResponse fromJson(w_2 reader) throws IOException {
        d_2.q(reader, "reader");
        Integer ec = null;
        String em = null;
        Integer nextOffset = null;
        Integer stamp = null;
        Integer total = null;
        List<ComapGroup> groups = null;
        reader.b();
        while (reader.o()) {
            // The index is the position in options: 0 is ec, 5 is groups. Reordering options
            // without renumbering these cases sends values to the wrong field. A repeated name
            // overwrites the earlier value.
            switch (reader.J(this.options)) {
                case -1:
                    // unknown name: skip it together with its value
                    reader.M();
                    reader.N();
                    break;
                case 0:
                    ec = this.intAdapter.fromJson(reader);
                    // An ec that is present but null fails here, so after the loop a null ec can
                    // only mean the name never appeared.
                    if (ec == null) {
                        throw c_2.n("ec", "ec", reader);
                    }
                    break;
                case 1:
                    em = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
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
        reader.m();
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
        throw c_2.g("ec", "ec", reader);
    }

    @Override
    public void toJson(b0_2 writer, GroupsResponse value_) throws IOException {
        d_2.q(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.b();
        writer.q("ec");
        // ec is boxed only to pass through the Integer adapter; it is never null here.
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getEc()));
        writer.q("em");
        this.nullableStringAdapter.toJson(writer, value_.getEm());
        writer.q("nextOffset");
        this.nullableIntAdapter.toJson(writer, value_.getNextOffset());
        writer.q("stamp");
        this.nullableIntAdapter.toJson(writer, value_.getStamp());
        writer.q("total");
        this.nullableIntAdapter.toJson(writer, value_.getTotal());
        writer.q("groups");
        this.nullableListOfComapGroupAdapter.toJson(writer, value_.getGroups());
        writer.o();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GroupsResponse)";
    }
}
