package cz.jalvanix.websupervisor.model.api.response;

import java.io.IOException;
import java.util.Objects;

import k6.b0_2;
import k6.e0_2;
import k6.r_2;
import k6.w_2;

import x9.s_2;

import app.util.d_2;

/**
 * Maps the short names n and t to username and token. Nothing is required: an empty object yields
 * both fields null, and missing names never throw here.
 */
public final class RefreshCredentialsResponseJsonAdapter extends r_2<RefreshCredentialsResponse> {

    private final w_2.a_2 options;
    private final r_2<String> nullableStringAdapter;

    public RefreshCredentialsResponseJsonAdapter(e0_2 moshi) {
        super();
        d_2.q(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = w_2.a_2.a("n", "t");
        // One string adapter serves both n and t.
        nullableStringAdapter = moshi.c(String.class, s_2.d, "username");
    }

    @Override
    public RefreshCredentialsResponse fromJson(w_2 reader) throws IOException {
        d_2.q(reader, "reader");
        String username = null;
        String token = null;
        reader.b();
        while (reader.o()) {
            // 0 is n, read into username; 1 is t, read into token. These short names must match
            // those written in toJson.
            switch (reader.J(this.options)) {
                case -1:
                    // unknown name: skip it together with its value
                    reader.M();
                    reader.N();
                    break;
                case 0:
                    username = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    token = this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.m();
        return new RefreshCredentialsResponse(
                username,
                token);
    }

    @Override
    public void toJson(b0_2 writer, RefreshCredentialsResponse value_) throws IOException {
        d_2.q(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.b();
        writer.q("n");
        this.nullableStringAdapter.toJson(writer, value_.getUsername());
        writer.q("t");
        this.nullableStringAdapter.toJson(writer, value_.getToken());
        writer.o();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RefreshCredentialsResponse)";
    }
}
