/*
 * Reads and writes BulkValuesResponse as a JSON object with the keys "ec", "em", "bulkValues" and
 * "nextOffset". fromJson collects each key into a local and skips unknown keys. It builds the
 * response only when "ec" was present and non-null; "em", "bulkValues" and "nextOffset" may be
 * missing or null. A response without "nextOffset" parses here and fails only later, when
 * BulkValuesResponse.getResponseEntity is called. toJson writes the four keys in a fixed order
 * with the delegates prepared in the constructor.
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

public final class BulkValuesResponseJsonAdapter extends JsonAdapter<BulkValuesResponse> {
   /**
    * Indices are 0 "ec", 1 "em", 2 "bulkValues" and 3 "nextOffset", matching the cases below.
    */
   private final Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<List<ValueResponseDescription>> nullableListOfValueResponseDescriptionAdapter;
   /**
    * Boxed Integer adapter, so a JSON null for "nextOffset" reads as null rather than failing.
    */
   private final JsonAdapter<Integer> nullableIntAdapter;

   public BulkValuesResponseJsonAdapter(Moshi moshi) {
      this.options = Options.of("ec", "em", "bulkValues", "nextOffset");
      Class<Integer> intType = Integer.TYPE;
      Set noAnnotations = EmptySet.INSTANCE;
      this.intAdapter = moshi.adapter(intType, noAnnotations, "ec");
      this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "em");
      // Each array element is handled by the ValueResponseDescription adapter resolved from the
      // same Moshi instance.
      ParameterizedType listType = Types.newParameterizedType(List.class, ValueResponseDescription.class);
      this.nullableListOfValueResponseDescriptionAdapter = moshi.adapter(listType, noAnnotations, "bulkValues");
      this.nullableIntAdapter = moshi.adapter(Integer.class, noAnnotations, "nextOffset");
   }

   @Override
   public BulkValuesResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Integer ec = null;
      String em = null;
      List<ValueResponseDescription> bulkValues = null;
      Integer nextOffset = null;

      while(reader.hasNext()) {
         // Example: {"ec":0,"nextOffset":50,"extra":true} sets ec to 0 and nextOffset to 50, skips
         // "extra", and leaves em and bulkValues null.
         switch(reader.selectName(this.options)) {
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
            bulkValues = this.nullableListOfValueResponseDescriptionAdapter.fromJson(reader);
            break;
         case 3:
            nextOffset = this.nullableIntAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // Only "ec" is mandatory; its absence throws a JsonDataException naming the key.
      if (ec == null) {
         throw Util.missingProperty("ec", "ec", reader);
      } else {
         return new BulkValuesResponse(ec, em, bulkValues, nextOffset);
      }
   }

   @Override
   public void toJson(JsonWriter writer, BulkValuesResponse value) throws IOException {
      // Output order is fixed regardless of input order. Null-valued keys follow the writer's
      // serializeNulls setting.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("ec");
      this.intAdapter.toJson(writer, value.getEc());
      writer.name("em");
      this.nullableStringAdapter.toJson(writer, value.getEm());
      writer.name("bulkValues");
      this.nullableListOfValueResponseDescriptionAdapter.toJson(writer, value.getBulkValues());
      writer.name("nextOffset");
      this.nullableIntAdapter.toJson(writer, value.getNextOffset());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(BulkValuesResponse)";
   }
}
