package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.Value;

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
 * Reads and writes HistoryItem. Both fields are required: each fails when present but null, and
 * again after the loop when absent. An empty history list is accepted, since only null is checked.
 */
public final class HistoryItemJsonAdapter extends r_2<HistoryItem> {

    private final w_2.a_2 options;
    private final r_2<String> stringAdapter;
    private final r_2<List<Value>> listOfValueAdapter;

    public HistoryItemJsonAdapter(e0_2 moshi) {
        super();
        d_2.q(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = w_2.a_2.a("valueGuid", "history");
        stringAdapter = moshi.c(String.class, s_2.d, "valueGuid");
        listOfValueAdapter = moshi.c(i0_2.e(List.class, Value.class), s_2.d, "history");
    }

    @Override
    public HistoryItem fromJson(w_2 reader) throws IOException {
        d_2.q(reader, "reader");
        String valueGuid = null;
        List<Value> history = null;
        reader.b();
        while (reader.o()) {
            // The index is the position in options: 0 is valueGuid, 1 is history. A repeated name
            // overwrites the earlier value.
            switch (reader.J(this.options)) {
                case -1:
                    // unknown name: skip it together with its value
                    reader.M();
                    reader.N();
                    break;
                case 0:
                    valueGuid = this.stringAdapter.fromJson(reader);
                    if (valueGuid == null) {
                        throw c_2.n("valueGuid", "valueGuid", reader);
                    }
                    break;
                case 1:
                    history = this.listOfValueAdapter.fromJson(reader);
                    if (history == null) {
                        throw c_2.n("history", "history", reader);
                    }
                    break;
            }
        }
        reader.m();
        // valueGuid is checked first, so when both names are absent only valueGuid is reported.
        if (valueGuid == null) {
            throw c_2.g("valueGuid", "valueGuid", reader);
        } else if (history != null) {
            return new HistoryItem(valueGuid, history);
        } else {
            throw c_2.g("history", "history", reader);
        }
    }

    @Override
    public void toJson(b0_2 writer, HistoryItem value_) throws IOException {
        d_2.q(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.b();
        writer.q("valueGuid");
        this.stringAdapter.toJson(writer, value_.getValueGuid());
        writer.q("history");
        this.listOfValueAdapter.toJson(writer, value_.getHistory());
        writer.o();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(HistoryItem)";
    }
}
