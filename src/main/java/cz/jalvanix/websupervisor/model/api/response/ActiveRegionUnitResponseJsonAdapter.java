/*
 * Converts ActiveRegionUnitResponse to and from a JSON object with the keys "unitGuid" and
 * "regions", both required and non-null. fromJson reads keys in any order and skips unknown ones.
 * It rejects an explicit null at once and a missing key after the object closes. toJson writes
 * both keys in that fixed order, using the delegate adapters the constructor looked up.
 */
package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.Region;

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

public final class ActiveRegionUnitResponseJsonAdapter extends JsonAdapter<ActiveRegionUnitResponse> {
   /**
    * Index 0 is "unitGuid" and index 1 is "regions", matching the switch cases.
    */
   private final Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<List<Region>> listOfRegionAdapter;

   public ActiveRegionUnitResponseJsonAdapter(Moshi moshi) {
      this.options = Options.of("unitGuid", "regions");
      Class<String> stringType = String.class;
      Set noAnnotations = EmptySet.INSTANCE;
      this.stringAdapter = moshi.adapter(stringType, noAnnotations, "unitGuid");
      ParameterizedType listType = Types.newParameterizedType(List.class, Region.class);
      // Elements of the regions array are read and written by the Region adapter from the same
      // Moshi instance.
      this.listOfRegionAdapter = moshi.adapter(listType, noAnnotations, "regions");
   }

   @Override
   public ActiveRegionUnitResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String unitGuid = null;
      List<Region> regions = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            unitGuid = this.stringAdapter.fromJson(reader);
            // The String adapter Moshi returns yields null for a JSON null, so {"unitGuid":null}
            // fails here rather than at construction.
            if (unitGuid == null) {
               throw Util.unexpectedNull("unitGuid", "unitGuid", reader);
            }
            break;
         case 1:
            regions = this.listOfRegionAdapter.fromJson(reader);
            if (regions == null) {
               throw Util.unexpectedNull("regions", "regions", reader);
            }
         }
      }

      reader.endObject();
      // Missing keys are checked in order. An empty object {} reports "unitGuid" first, and
      // "regions" is reported only when "unitGuid" was present.
      if (unitGuid == null) {
         throw Util.missingProperty("unitGuid", "unitGuid", reader);
      } else if (regions == null) {
         throw Util.missingProperty("regions", "regions", reader);
      } else {
         return new ActiveRegionUnitResponse(unitGuid, regions);
      }
   }

   @Override
   public void toJson(JsonWriter writer, ActiveRegionUnitResponse value) throws IOException {
      // Requires a non-null value; the getters' results then go straight to the delegate adapters.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("unitGuid");
      this.stringAdapter.toJson(writer, value.getUnitGuid());
      writer.name("regions");
      this.listOfRegionAdapter.toJson(writer, value.getRegions());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(ActiveRegionUnitResponse)";
   }
}
