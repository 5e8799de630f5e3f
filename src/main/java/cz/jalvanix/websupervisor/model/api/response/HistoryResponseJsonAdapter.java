package cz.jalvanix.websupervisor.model.api.response;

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
 * Reads and writes HistoryResponse. Only ec is required; unknown names are skipped and every other
 * field may be absent or null.
 */
public final class HistoryResponseJsonAdapter extends r_2<HistoryResponse> {

    private final w_2.a_2 options;
    private final r_2<Integer> intAdapter;
    private final r_2<String> nullableStringAdapter;
    private final r_2<Integer> nullableIntAdapter;
    private final r_2<List<HistoryItem>> nullableListOfHistoryItemAdapter;

    public HistoryResponseJsonAdapter(e0_2 moshi) {
        super();
        d_2.q(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = w_2.a_2.a("ec", "em", "nextItemOffset", "nextValueOffset", "values");
        intAdapter = moshi.c(Integer.TYPE, s_2.d, "ec");
        nullableStringAdapter = moshi.c(String.class, s_2.d, "em");
        // This one adapter is shared by nextItemOffset and nextValueOffset.
        nullableIntAdapter = moshi.c(Integer.class, s_2.d, "nextItemOffset");
        nullableListOfHistoryItemAdapter = moshi.c(i0_2.e(List.class, HistoryItem.class), s_2.d, "values");
    }

    @Override
    public HistoryResponse fromJson(w_2 reader) throws IOException {
        d_2.q(reader, "reader");
        Integer ec = null;
        String em = null;
        Integer nextItemOffset = null;
        Integer nextValueOffset = null;
        List<HistoryItem> values = null;
        reader.b();
        while (reader.o()) {
            // The index is the position in options: 0 is ec, 4 is values. Reordering options
            // without renumbering these cases sends values to the wrong field.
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
                    nextItemOffset = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 3:
                    nextValueOffset = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 4:
                    // A null or absent values list is not rejected here; it only surfaces when
                    // getResponseEntity is called.
                    values = this.nullableListOfHistoryItemAdapter.fromJson(reader);
                    break;
            }
        }
        reader.m();
        if (ec != null) {
            return new HistoryResponse(
                    ec,
                    em,
                    nextItemOffset,
                    nextValueOffset,
                    values);
        }
        // required "ec" was absent
        throw c_2.g("ec", "ec", reader);
    }

    @Override
    public void toJson(b0_2 writer, HistoryResponse value_) throws IOException {
        d_2.q(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.b();
        writer.q("ec");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getEc()));
        writer.q("em");
        this.nullableStringAdapter.toJson(writer, value_.getEm());
        writer.q("nextItemOffset");
        this.nullableIntAdapter.toJson(writer, value_.getNextItemOffset());
        writer.q("nextValueOffset");
        this.nullableIntAdapter.toJson(writer, value_.getNextValueOffset());
        writer.q("values");
        this.nullableListOfHistoryItemAdapter.toJson(writer, value_.getValues());
        writer.o();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(HistoryResponse)";
    }
}
