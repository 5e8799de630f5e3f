package cz.jalvanix.websupervisor.model.api.response;

import java.io.IOException;
import java.util.Objects;

import k6.b0_2;
import k6.e0_2;
import k6.r_2;
import k6.w_2;

import json.adapter.c_2;

import x9.s_2;

import app.util.d_2;

/**
 * Reads and writes RefreshResponse. ec and cred are required; the cred object itself may still
 * hold a null username and token.
 */
public final class RefreshResponseJsonAdapter extends r_2<RefreshResponse> {

    private final w_2.a_2 options;
    private final r_2<Integer> intAdapter;
    private final r_2<String> nullableStringAdapter;
    private final r_2<RefreshCredentialsResponse> refreshCredentialsResponseAdapter;

    public RefreshResponseJsonAdapter(e0_2 moshi) {
        super();
        d_2.q(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = w_2.a_2.a("ec", "em", "cred");
        intAdapter = moshi.c(Integer.TYPE, s_2.d, "ec");
        nullableStringAdapter = moshi.c(String.class, s_2.d, "em");
        refreshCredentialsResponseAdapter = moshi.c(RefreshCredentialsResponse.class, s_2.d, "cred");
    }

    @Override
    public RefreshResponse fromJson(w_2 reader) throws IOException {
        d_2.q(reader, "reader");
        Integer ec = null;
        String em = null;
        RefreshCredentialsResponse cred = null;
        reader.b();
        while (reader.o()) {
            switch (reader.J(this.options)) {
                // The index is the position in options: 0 is ec, 1 em, 2 cred. Keep options and
                // these cases in step.
                case -1:
                    // unknown name: skip it together with its value
                    reader.M();
                    reader.N();
                    break;
                case 0:
                    ec = this.intAdapter.fromJson(reader);
                    if (ec == null) {
                        throw c_2.n("ec", "ec", reader);
                    }
                    break;
                case 1:
                    em = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    cred = this.refreshCredentialsResponseAdapter.fromJson(reader);
                    // A cred that is present but null fails here; an absent cred fails after the
                    // loop.
                    if (cred == null) {
                        throw c_2.n("cred", "cred", reader);
                    }
                    break;
            }
        }
        reader.m();
        // ec is checked before cred, so a body missing both reports only ec.
        if (ec == null) {
            throw c_2.g("ec", "ec", reader);
        } else {
            // ec is known to be non-null here, so unboxing cannot throw.
            int i = ec;
            if (cred != null) {
                return new RefreshResponse(i, em, cred);
            }
            throw c_2.g("cred", "cred", reader);
        }
    }

    @Override
    public void toJson(b0_2 writer, RefreshResponse value_) throws IOException {
        d_2.q(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.b();
        writer.q("ec");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getEc()));
        writer.q("em");
        this.nullableStringAdapter.toJson(writer, value_.getEm());
        writer.q("cred");
        this.refreshCredentialsResponseAdapter.toJson(writer, value_.getCred());
        writer.o();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RefreshResponse)";
    }
}
