/*
 * Maps CredentialsResponse to and from a JSON object with the short keys "n", "t" and "at", read
 * into username, token and applicationToken respectively. Every key is optional and nullable, so
 * fromJson never rejects a missing key, and {} yields a response with all three fields null. One
 * nullable String adapter serves all three fields in both directions.
 */
package cz.jalvanix.websupervisor.model.api.response;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

public final class CredentialsResponseJsonAdapter extends JsonAdapter<CredentialsResponse> {
   private final Options options;
   private final JsonAdapter<String> nullableStringAdapter;

   public CredentialsResponseJsonAdapter(Moshi moshi) {
      // The order fixes the case numbers: "n" is 0, "t" is 1 and "at" is 2.
      this.options = Options.of("n", "t", "at");
      Class<String> stringType = String.class;
      Set noAnnotations = EmptySet.INSTANCE;
      // Looked up under the name "username" but shared by the token fields too; the name only
      // appears in a lookup failure message.
      this.nullableStringAdapter = moshi.adapter(stringType, noAnnotations, "username");
   }

   @Override
   public CredentialsResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String username = null;
      String token = null;
      String applicationToken = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unknown keys are skipped together with their values; a repeated key keeps its last
         // value.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            username = this.nullableStringAdapter.fromJson(reader);
            break;
         case 1:
            token = this.nullableStringAdapter.fromJson(reader);
            break;
         case 2:
            applicationToken = this.nullableStringAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      return new CredentialsResponse(username, token, applicationToken);
   }

   @Override
   public void toJson(JsonWriter writer, CredentialsResponse value) throws IOException {
      // Rejects a null response object. Each field may still be null and is passed to the shared
      // adapter.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("n");
      this.nullableStringAdapter.toJson(writer, value.getUsername());
      writer.name("t");
      this.nullableStringAdapter.toJson(writer, value.getToken());
      writer.name("at");
      this.nullableStringAdapter.toJson(writer, value.getApplicationToken());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(CredentialsResponse)";
   }
}
