/*
 * Reads and writes LoginWithAzureTokenResponse as a JSON object with the keys ec, em and
 * redirectUrl. fromJson requires only ec. em and redirectUrl become null when absent or null, and
 * any other key is skipped. toJson writes all three keys from the getters.
 */
package cz.jalvanix.websupervisor.model.api.response;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class LoginWithAzureTokenResponseJsonAdapter extends JsonAdapter<LoginWithAzureTokenResponse> {

    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * One nullable String delegate serves both em and redirectUrl.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public LoginWithAzureTokenResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = JsonReader.Options.of("ec", "em", "redirectUrl");
        intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "ec");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "em");
    }

    @Override
    public LoginWithAzureTokenResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Integer ec = null;
        String em = null;
        String redirectUrl = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // A known name yields its index in options and any other name yields -1; a repeated
            // key keeps its last value.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown name: skip it together with its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    ec = this.intAdapter.fromJson(reader);
                    // A JSON null for ec fails here with an unexpected-null error rather than the
                    // missing-property error below.
                    if (ec == null) {
                        throw Util.unexpectedNull("ec", "ec", reader);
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
        reader.endObject();
        // Example: {"ec":0} returns a response with em and redirectUrl null, while {"em":"x"}
        // fails because ec is missing.
        if (ec != null) {
            return new LoginWithAzureTokenResponse(ec, em, redirectUrl);
        }
        // required "ec" was absent
        throw Util.missingProperty("ec", "ec", reader);
    }

    @Override
    public void toJson(JsonWriter writer, LoginWithAzureTokenResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response is refused; writing null requires the nullSafe wrapper named in the
        // message.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ec");
        // The primitive int from the getter is boxed for the Integer delegate.
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getEc()));
        writer.name("em");
        this.nullableStringAdapter.toJson(writer, value_.getEm());
        writer.name("redirectUrl");
        this.nullableStringAdapter.toJson(writer, value_.getRedirectUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(LoginWithAzureTokenResponse)";
    }
}
