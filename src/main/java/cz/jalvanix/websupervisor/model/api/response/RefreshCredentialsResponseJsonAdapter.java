/*
 * Converts RefreshCredentialsResponse to and from a JSON object whose short keys n and t carry the
 * username and the token. Both values are nullable and neither is required, so fromJson never
 * fails for lack of data: an empty object {} yields a response with both fields null. toJson
 * writes n and t from the getters.
 */
package cz.jalvanix.websupervisor.model.api.response;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshCredentialsResponseJsonAdapter extends JsonAdapter<RefreshCredentialsResponse> {

    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public RefreshCredentialsResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // JSON names in the order matched by the reader
        options = JsonReader.Options.of("n", "t");
        // The lookup is labelled username, but this same delegate reads and writes both n and t.
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "username");
    }

    @Override
    public RefreshCredentialsResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String username = null;
        String token = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Case 0 maps the JSON name n to username and case 1 maps t to token, so renaming or
            // reordering the options must keep this pairing.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown name: skip it together with its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    username = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    token = this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // No presence checks are made here; a missing, null or repeated key just leaves the last
        // value read, or null.
        return new RefreshCredentialsResponse(
                username,
                token);
    }

    @Override
    public void toJson(JsonWriter writer, RefreshCredentialsResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response is refused; writing null requires the nullSafe wrapper named in the
        // message.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("n");
        this.nullableStringAdapter.toJson(writer, value_.getUsername());
        writer.name("t");
        this.nullableStringAdapter.toJson(writer, value_.getToken());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RefreshCredentialsResponse)";
    }
}
