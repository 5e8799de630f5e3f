/*
 * Reads and writes GetUsersWithAzureTokenResponse as a JSON object with the keys "ec", "em" and
 * "globalIds". fromJson gathers keys in any order, ignores unknown ones, and requires "ec" to be
 * present and non-null. "em" and the string list "globalIds" may be missing or null. toJson writes
 * all three keys in a fixed order using the delegate adapters created once in the constructor.
 */
package cz.jalvanix.websupervisor.model.api.response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class GetUsersWithAzureTokenResponseJsonAdapter extends JsonAdapter<GetUsersWithAzureTokenResponse> {
   /**
    * Cases 0, 1 and 2 in fromJson correspond to "ec", "em" and "globalIds".
    */
   private final Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<List<String>> nullableListOfStringAdapter;

   public GetUsersWithAzureTokenResponseJsonAdapter(Moshi moshi) {
      this.options = Options.of("ec", "em", "globalIds");
      Class<Integer> intType = Integer.TYPE;
      Set noAnnotations = EmptySet.INSTANCE;
      this.intAdapter = moshi.adapter(intType, noAnnotations, "ec");
      this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "em");
      // The List<String> type makes each array entry be read as a String by Moshi's String
      // adapter.
      ParameterizedType listType = Types.newParameterizedType(List.class, String.class);
      this.nullableListOfStringAdapter = moshi.adapter(listType, noAnnotations, "globalIds");
   }

   @Override
   public GetUsersWithAzureTokenResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Integer ec = null;
      String em = null;
      List<String> globalIds = null;

      // Example: {"globalIds":["a","b"],"ec":0} gives ec 0, em null and a two-element list; the
      // order of keys in the input does not matter.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unknown keys are consumed name and value together, so the reader stays positioned at
         // the next key.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            ec = this.intAdapter.fromJson(reader);
            if (ec == null) {
               throw Util.unexpectedNull("ec", "ec", reader);
            }
            break;
         case 1:
            em = this.nullableStringAdapter.fromJson(reader);
            break;
         case 2:
            globalIds = this.nullableListOfStringAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // Without "ec" the object is rejected with a missing-property exception.
      if (ec == null) {
         throw Util.missingProperty("ec", "ec", reader);
      } else {
         return new GetUsersWithAzureTokenResponse(ec, em, globalIds);
      }
   }

   @Override
   public void toJson(JsonWriter writer, GetUsersWithAzureTokenResponse value) throws IOException {
      // A null value throws NullPointerException before any output is written. Null-valued fields
      // are left to the writer's serializeNulls setting.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("ec");
      this.intAdapter.toJson(writer, value.getEc());
      writer.name("em");
      this.nullableStringAdapter.toJson(writer, value.getEm());
      writer.name("globalIds");
      this.nullableListOfStringAdapter.toJson(writer, value.getGlobalIds());
      writer.endObject();
   }

   /**
    * Fixed label naming the adapted type.
    */
   @Override
   public String toString() {
      return "GeneratedJsonAdapter(GetUsersWithAzureTokenResponse)";
   }
}
