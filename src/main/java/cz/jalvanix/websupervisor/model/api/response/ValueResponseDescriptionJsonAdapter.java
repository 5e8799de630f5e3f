/*
 * Reads and writes a ValueResponseDescription from a JSON object with keys "objectGuid",
 * "objectType" and "values". Unlike the response adapters beside it, every key here is both
 * mandatory and non-null. A null value is rejected as soon as it is read, and an absent key is
 * reported after the object closes. The list under "values" is decoded element by element through
 * Moshi's adapter for Value, and toJson reuses the same three adapters.
 */
package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.Value;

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

public final class ValueResponseDescriptionJsonAdapter extends JsonAdapter<ValueResponseDescription> {
   private final JsonReader.Options options;
   /**
    * This adapter is non-nullable because "objectGuid" must always be a string.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<List<Value>> listOfValueAdapter;

   public ValueResponseDescriptionJsonAdapter(Moshi moshi) {
      super();
      // The order gives the case numbers: 0 objectGuid, 1 objectType, 2 values.
      this.options = JsonReader.Options.of("objectGuid", "objectType", "values");
      Class<String> stringType = String.class;
      EmptySet annotations = EmptySet.INSTANCE;
      this.stringAdapter = moshi.adapter(stringType, annotations, "objectGuid");
      // Reads "objectType" as a primitive int, so a null value is rejected just below.
      this.intAdapter = moshi.adapter(Integer.TYPE, annotations, "objectType");
      this.listOfValueAdapter = moshi.adapter(Types.newParameterizedType(List.class, Value.class), annotations, "values");
   }

   @Override
   public ValueResponseDescription fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String guid = null;
      Integer type = null;
      List<Value> values = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               guid = this.stringAdapter.fromJson(reader);
               if (guid == null) {
                  throw Util.unexpectedNull("objectGuid", "objectGuid", reader);
               }
               break;
            case 1:
               type = this.intAdapter.fromJson(reader);
               if (type == null) {
                  throw Util.unexpectedNull("objectType", "objectType", reader);
               }
               break;
            case 2:
               values = this.listOfValueAdapter.fromJson(reader);
               // A JSON null list is refused, but an empty array [] gives an empty list and
               // passes.
               if (values == null) {
                  throw Util.unexpectedNull("values", "values", reader);
               }
         }
      }

      reader.endObject();
      // Checks run in the order objectGuid, objectType, values, so only the first absent key is
      // reported. For example, {"values":[]} fails on objectGuid.
      if (guid == null) {
         throw Util.missingProperty("objectGuid", "objectGuid", reader);
      } else if (type == null) {
         throw Util.missingProperty("objectType", "objectType", reader);
      } else {
         // The type is unboxed before the values check and passed to the constructor as an int.
         int typeValue = type;
         if (values == null) {
            throw Util.missingProperty("values", "values", reader);
         } else {
            return new ValueResponseDescription(guid, typeValue, values);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, ValueResponseDescription value_) throws IOException {
      // A null description cannot be written; the whole object must be present.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("objectGuid");
      this.stringAdapter.toJson(writer, value_.getObjectGuid());
      writer.name("objectType");
      this.intAdapter.toJson(writer, value_.getObjectType());
      writer.name("values");
      this.listOfValueAdapter.toJson(writer, value_.getValues());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(ValueResponseDescription)";
   }
}
