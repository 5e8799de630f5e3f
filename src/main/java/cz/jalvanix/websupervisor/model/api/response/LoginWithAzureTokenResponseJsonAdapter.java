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
 * Reads and writes LoginWithAzureTokenResponse. It has no cred field; only ec is required, and em
 * and redirectUrl may be absent or null.
 */
public final class LoginWithAzureTokenResponseJsonAdapter extends r_2<LoginWithAzureTokenResponse> {

    private final w_2.a_2 options;
    private final r_2<Integer> intAdapter;
    private final r_2<String> nullableStringAdapter;

    public LoginWithAzureTokenResponseJsonAdapter(e0_2 moshi) {
        super();
        d_2.q(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = w_2.a_2.a("ec", "em", "redirectUrl");
        intAdapter = moshi.c(Integer.TYPE, s_2.d, "ec");
        // redirectUrl has no adapter of its own and reuses the string adapter created for em.
        nullableStringAdapter = moshi.c(String.class, s_2.d, "em");
    }

    @Override
    public LoginWithAzureTokenResponse fromJson(w_2 reader) throws IOException {
        d_2.q(reader, "reader");
        Integer ec = null;
        String em = null;
        String redirectUrl = null;
        reader.b();
        while (reader.o()) {
            // The index is the position in options: 0 is ec, 1 em, 2 redirectUrl. Keep options and
            // these cases in step.
            switch (reader.J(this.options)) {
                case -1:
                    // unknown name: skip it together with its value
                    reader.M();
                    reader.N();
                    break;
                case 0:
                    ec = this.intAdapter.fromJson(reader);
                    // An ec that is present but null fails here; an absent ec fails after the
                    // loop.
                    if (ec == null) {
                        throw c_2.n("ec", "ec", reader);
                    }
                    break;
                case 1:
                    em = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    redirectUrl = this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.m();
        if (ec != null) {
            return new LoginWithAzureTokenResponse(ec, em, redirectUrl);
        }
        // required "ec" was absent
        throw c_2.g("ec", "ec", reader);
    }

    @Override
    public void toJson(b0_2 writer, LoginWithAzureTokenResponse value_) throws IOException {
        d_2.q(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.b();
        writer.q("ec");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getEc()));
        writer.q("em");
        this.nullableStringAdapter.toJson(writer, value_.getEm());
        writer.q("redirectUrl");
        this.nullableStringAdapter.toJson(writer, value_.getRedirectUrl());
        writer.o();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(LoginWithAzureTokenResponse)";
    }
}
