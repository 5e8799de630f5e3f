/*
 * Converts GetUsersWithAzureTokenRequest to and from a JSON object with one required string,
 * "token", read and written by a string adapter from Moshi; unknown names are skipped and a null
 * or missing token is rejected.
 */
package cz.jalvanix.websupervisor.model.api.request;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

/**
 * JSON adapter for {@link GetUsersWithAzureTokenRequest}.
 */
public final class GetUsersWithAzureTokenRequestJsonAdapter extends JsonAdapter<GetUsersWithAzureTokenRequest> {
   private final JsonReader.Options options;

   private final JsonAdapter<String> stringAdapter;

   public GetUsersWithAzureTokenRequestJsonAdapter(Moshi moshi) {
      this.options = JsonReader.Options.of("token");

      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "token");
   }

   @Override
   public GetUsersWithAzureTokenRequest fromJson(JsonReader reader) throws IOException {
      reader.beginObject();

      String token = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case 0 -> {
               token = this.stringAdapter.fromJson(reader);
               // A null value throws here, while a token that never appears is caught by the check
               // after endObject; a repeated token keeps the last value.
               if (token == null) throw Util.unexpectedNull("token", "token", reader);
            }
            case -1 -> {
               // Unknown name, skip it.
               reader.skipName();
               // selectName leaves an unmatched name unread, so it is skipped before its value.
               reader.skipValue();
            }
         }
      }

      reader.endObject();

      if (token == null) throw Util.missingProperty("token", "token", reader);

      return new GetUsersWithAzureTokenRequest(token);
   }

   @Override
   public void toJson(JsonWriter writer, GetUsersWithAzureTokenRequest value_) throws IOException {
      // A null request is refused before anything is written, so the writer never holds a
      // half-open object.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

      writer.beginObject();
      writer.name("token");
      this.stringAdapter.toJson(writer, value_.getToken());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(GetUsersWithAzureTokenRequest)";
   }
}
