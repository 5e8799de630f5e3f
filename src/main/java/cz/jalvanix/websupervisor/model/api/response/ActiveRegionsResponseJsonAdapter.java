/*
 * Reads and writes ActiveRegionsResponse as a JSON object with the keys "ec", "em", "units",
 * "nextRegionOffset" and "nextUnitOffset". Only "ec" is required; the other four fall back to null
 * when missing or null in the input. Each unit entry is delegated to the adapter Moshi returns for
 * List<ActiveRegionUnitResponse>, so that type's own required-key rules apply inside each element.
 * The constructor prepares the delegates once, and both directions share them.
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

public final class ActiveRegionsResponseJsonAdapter extends JsonAdapter<ActiveRegionsResponse> {
   /**
    * Case numbers in fromJson are positions in this list, from 0 for "ec" through 4 for
    * "nextUnitOffset".
    */
   private final Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<List<ActiveRegionUnitResponse>> nullableListOfActiveRegionUnitResponseAdapter;
   /**
    * Boxed Integer adapter shared by both offset keys, so either offset can be null. "ec" differs
    * because it uses the primitive int adapter.
    */
   private final JsonAdapter<Integer> nullableIntAdapter;

   public ActiveRegionsResponseJsonAdapter(Moshi moshi) {
      this.options = Options.of("ec", "em", "units", "nextRegionOffset", "nextUnitOffset");
      Class<Integer> intType = Integer.TYPE;
      Set noAnnotations = EmptySet.INSTANCE;
      this.intAdapter = moshi.adapter(intType, noAnnotations, "ec");
      this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "em");
      ParameterizedType listType = Types.newParameterizedType(List.class, ActiveRegionUnitResponse.class);
      this.nullableListOfActiveRegionUnitResponseAdapter = moshi.adapter(listType, noAnnotations, "units");
      // Looked up under the name "nextRegionOffset" but also serves "nextUnitOffset"; that name
      // only appears in a lookup failure message.
      this.nullableIntAdapter = moshi.adapter(Integer.class, noAnnotations, "nextRegionOffset");
   }

   @Override
   public ActiveRegionsResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Integer ec = null;
      String em = null;
      List<ActiveRegionUnitResponse> units = null;
      Integer nextRegionOffset = null;
      Integer nextUnitOffset = null;

      while(reader.hasNext()) {
         // Keys may come in any order, and a repeated key keeps its last value. For example,
         // {"units":[],"ec":3} gives ec 3, an empty units list and both offsets null.
         switch(reader.selectName(this.options)) {
         // Unknown keys are skipped together with their whole values, including nested objects.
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
            units = this.nullableListOfActiveRegionUnitResponseAdapter.fromJson(reader);
            break;
         case 3:
            nextRegionOffset = this.nullableIntAdapter.fromJson(reader);
            break;
         case 4:
            nextUnitOffset = this.nullableIntAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // The response is built only when "ec" was read. All other fields pass through as read,
      // possibly null.
      if (ec == null) {
         throw Util.missingProperty("ec", "ec", reader);
      } else {
         return new ActiveRegionsResponse(ec, em, units, nextRegionOffset, nextUnitOffset);
      }
   }

   @Override
   public void toJson(JsonWriter writer, ActiveRegionsResponse value) throws IOException {
      // All five keys are written in a fixed order. Whether keys with null values appear depends
      // on the writer's serializeNulls setting.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("ec");
      this.intAdapter.toJson(writer, value.getEc());
      writer.name("em");
      this.nullableStringAdapter.toJson(writer, value.getEm());
      writer.name("units");
      this.nullableListOfActiveRegionUnitResponseAdapter.toJson(writer, value.getUnits());
      writer.name("nextRegionOffset");
      this.nullableIntAdapter.toJson(writer, value.getNextRegionOffset());
      writer.name("nextUnitOffset");
      this.nullableIntAdapter.toJson(writer, value.getNextUnitOffset());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(ActiveRegionsResponse)";
   }
}
