/*
 * Converts JSON objects with keys "ec", "em", "nextOffset", "stamp", "total" and "units" to and
 * from UnitsResponse via Moshi. The constructor obtains four adapters once and shares them: a
 * non-null int for "ec", a nullable String, one nullable Integer adapter used for all three
 * numeric payload keys, and a List of ComapUnit whose elements go through Moshi's ComapUnit
 * adapter. Only "ec" is enforced while reading. Payload completeness is checked later by
 * UnitsResponse.getResponseEntity, so a reply carrying just "ec" and "em" still parses.
 */
package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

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

public final class UnitsResponseJsonAdapter extends JsonAdapter<UnitsResponse> {
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> nullableStringAdapter;
   /**
    * This boxed Integer adapter, unlike intAdapter, lets a null or absent "nextOffset", "stamp" or
    * "total" stay null instead of failing.
    */
   private final JsonAdapter<Integer> nullableIntAdapter;
   private final JsonAdapter<List<ComapUnit>> nullableListOfComapUnitAdapter;

   public UnitsResponseJsonAdapter(Moshi moshi) {
      super();
      // Each list index equals a switch case below: 0 ec, 1 em, 2 nextOffset, 3 stamp, 4 total, 5
      // units.
      this.options = JsonReader.Options.of("ec", "em", "nextOffset", "stamp", "total", "units");
      Class<Integer> intType = Integer.TYPE;
      EmptySet annotations = EmptySet.INSTANCE;
      this.intAdapter = moshi.adapter(intType, annotations, "ec");
      this.nullableStringAdapter = moshi.adapter(String.class, annotations, "em");
      this.nullableIntAdapter = moshi.adapter(Integer.class, annotations, "nextOffset");
      // Types.newParameterizedType builds the List<ComapUnit> type at run time, since a Class
      // literal cannot carry the element type.
      this.nullableListOfComapUnitAdapter = moshi.adapter(Types.newParameterizedType(List.class, ComapUnit.class), annotations, "units");
   }

   @Override
   public UnitsResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Integer ec = null;
      String em = null;
      Integer nextOffset = null;
      Integer stamp = null;
      Integer total = null;
      List<ComapUnit> units = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // An unknown key is skipped together with its value, so extra fields in the reply are
            // tolerated.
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
               // A repeated key overwrites its earlier value in the local variable, so the last
               // occurrence wins. The same holds for every case here.
               nextOffset = this.nullableIntAdapter.fromJson(reader);
               break;
            case 3:
               stamp = this.nullableIntAdapter.fromJson(reader);
               break;
            case 4:
               total = this.nullableIntAdapter.fromJson(reader);
               break;
            case 5:
               units = this.nullableListOfComapUnitAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // This is the only required key; the other five constructor arguments may be null at this
      // point.
      if (ec == null) {
         throw Util.missingProperty("ec", "ec", reader);
      }

      return new UnitsResponse(ec, em, nextOffset, stamp, total, units);
   }

   @Override
   public void toJson(JsonWriter writer, UnitsResponse value_) throws IOException {
      // A null UnitsResponse is refused here rather than written as JSON null.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("ec");
      // Writes through the $app_release getters and emits all six keys in a fixed order, whatever
      // the field values.
      this.intAdapter.toJson(writer, value_.getEc$app_release());
      writer.name("em");
      this.nullableStringAdapter.toJson(writer, value_.getEm$app_release());
      writer.name("nextOffset");
      this.nullableIntAdapter.toJson(writer, value_.getNextOffset());
      writer.name("stamp");
      this.nullableIntAdapter.toJson(writer, value_.getStamp());
      writer.name("total");
      this.nullableIntAdapter.toJson(writer, value_.getTotal());
      writer.name("units");
      this.nullableListOfComapUnitAdapter.toJson(writer, value_.getUnits());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(UnitsResponse)";
   }
}
