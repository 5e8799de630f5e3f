/*
 * Converts ActiveRegionUnitRequest to and from a JSON object holding a list of strings under
 * "regionGuids" and a string under "unitGuid", handing each value to an adapter taken from the
 * Moshi instance at construction. fromJson accepts the names in any order and skips unknown ones.
 * It builds the object only when both fields were read with non-null values. toJson writes both
 * fields in that fixed order.
 */
package cz.jalvanix.websupervisor.model.api.request;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

/**
 * JSON adapter for {@link ActiveRegionUnitRequest}.
 */
public final class ActiveRegionUnitRequestJsonAdapter extends JsonAdapter<ActiveRegionUnitRequest> {
   private final JsonReader.Options options;

   private final JsonAdapter<List<String>> listOfStringAdapter;
   private final JsonAdapter<String> stringAdapter;

   public ActiveRegionUnitRequestJsonAdapter(Moshi moshi) {
      // Each name's position here is the index selectName returns, so the case numbers in fromJson
      // depend on this order.
      this.options = JsonReader.Options.of("regionGuids", "unitGuid");

      this.listOfStringAdapter = moshi.adapter(
            Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "regionGuids");
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "unitGuid");
   }

   @Override
   public ActiveRegionUnitRequest fromJson(JsonReader reader) throws IOException {
      reader.beginObject();

      List<String> regionGuids = null;
      String unitGuid = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case 0 -> {
               regionGuids = this.listOfStringAdapter.fromJson(reader);
               // A JSON null is rejected at once; a repeated name just overwrites the value read
               // earlier.
               if (regionGuids == null) throw Util.unexpectedNull("regionGuids", "regionGuids", reader);
            }
            case 1 -> {
               unitGuid = this.stringAdapter.fromJson(reader);
               if (unitGuid == null) throw Util.unexpectedNull("unitGuid", "unitGuid", reader);
            }
            case -1 -> {
               // Unknown name, skip it.
               reader.skipName();
               // selectName leaves an unmatched name unread, so it is skipped first; skipValue
               // then drops the whole value, nested arrays and objects included.
               reader.skipValue();
            }
         }
      }

      reader.endObject();

      // Absence is only checked after the object closes, so {"unitGuid":"u"} fails here with
      // regionGuids reported missing.
      if (regionGuids == null) throw Util.missingProperty("regionGuids", "regionGuids", reader);
      if (unitGuid == null) throw Util.missingProperty("unitGuid", "unitGuid", reader);

      return new ActiveRegionUnitRequest(regionGuids, unitGuid);
   }

   @Override
   public void toJson(JsonWriter writer, ActiveRegionUnitRequest value_) throws IOException {
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

      writer.beginObject();
      writer.name("regionGuids");
      this.listOfStringAdapter.toJson(writer, value_.getRegionGuids());
      writer.name("unitGuid");
      this.stringAdapter.toJson(writer, value_.getUnitGuid());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(ActiveRegionUnitRequest)";
   }
}
