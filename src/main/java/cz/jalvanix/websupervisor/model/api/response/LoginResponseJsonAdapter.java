/*
 * Maps LoginResponse to and from a JSON object with the keys ec, em, cred and redirectUrl.
 * fromJson reads each known key through a delegate and requires two of them: ec and cred must both
 * be present and non-null, while em and redirectUrl may be absent or null. The credentials object
 * is decoded by the adapter Moshi returns for CredentialsResponse. toJson writes the four keys in
 * order from LoginResponse's getters.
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

public final class LoginResponseJsonAdapter extends JsonAdapter<LoginResponse> {

    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * This one delegate is shared by em and redirectUrl, both of which are nullable strings.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * The nested cred object is decoded through the adapter Moshi returns for CredentialsResponse.
     */
    private final JsonAdapter<CredentialsResponse> credentialsResponseAdapter;

    public LoginResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = JsonReader.Options.of("ec", "em", "cred", "redirectUrl");
        intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "ec");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "em");
        credentialsResponseAdapter = moshi.adapter(CredentialsResponse.class, EmptySet.INSTANCE, "cred");
    }

    @Override
    public LoginResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Integer ec = null;
        String em = null;
        CredentialsResponse cred = null;
        String redirectUrl = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the index of a known name in options, or -1 for any other name; a
            // repeated key overwrites its earlier value.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown name: skip it together with its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    ec = this.intAdapter.fromJson(reader);
                    // A JSON null for ec is rejected at once with an unexpected-null error.
                    if (ec == null) {
                        throw Util.unexpectedNull("ec", "ec", reader);
                    }
                    break;
                case 1:
                    em = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    cred = this.credentialsResponseAdapter.fromJson(reader);
                    // A JSON null for cred fails immediately, whereas an absent cred is only
                    // detected after the object ends.
                    if (cred == null) {
                        throw Util.unexpectedNull("cred", "cred", reader);
                    }
                    break;
                case 3:
                    redirectUrl = this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // ec is checked before cred, so a body with neither key reports ec as missing. Example:
        // {"ec":0,"cred":{}} succeeds with em and redirectUrl null, provided the
        // CredentialsResponse adapter accepts the empty object.
        if (ec == null) {
            throw Util.missingProperty("ec", "ec", reader);
        } else {
            int i = ec;
            if (cred != null) {
                return new LoginResponse(i, em, cred, redirectUrl);
            }
            throw Util.missingProperty("cred", "cred", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, LoginResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response is refused; writing null requires the nullSafe wrapper named in the
        // message.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ec");
        // The primitive int is boxed to go through the Integer delegate.
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getEc()));
        writer.name("em");
        this.nullableStringAdapter.toJson(writer, value_.getEm());
        writer.name("cred");
        this.credentialsResponseAdapter.toJson(writer, value_.getCred());
        writer.name("redirectUrl");
        this.nullableStringAdapter.toJson(writer, value_.getRedirectUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(LoginResponse)";
    }
}
