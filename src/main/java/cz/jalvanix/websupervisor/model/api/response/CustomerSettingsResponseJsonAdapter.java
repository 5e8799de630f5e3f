/*
 * Converts CustomerSettingsResponse to and from a JSON object with the keys "em", "ec" and
 * "items", in that order. Here "em" has index 0 and "ec" index 1, and the response constructor
 * also takes em before ec. fromJson requires a non-null "ec", leaves "em" and "items" null when
 * absent, and skips unknown keys. toJson writes "em", "ec" and "items" in that order.
 */
package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.UserSettings;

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

public final class CustomerSettingsResponseJsonAdapter extends JsonAdapter<CustomerSettingsResponse> {
   /**
    * Positions here are the switch cases: 0 "em", 1 "ec", 2 "items". The key order must stay in
    * step with the cases.
    */
   private final Options options;
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<List<UserSettings>> nullableListOfUserSettingsAdapter;

   public CustomerSettingsResponseJsonAdapter(Moshi moshi) {
      this.options = Options.of("em", "ec", "items");
      // One raw Class variable is reused: first String for the em adapter, then the primitive int
      // type for the ec adapter. The order of these assignments therefore decides which adapter
      // each lookup returns.
      Class fieldType = String.class;
      Set noAnnotations = EmptySet.INSTANCE;
      this.nullableStringAdapter = moshi.adapter(fieldType, noAnnotations, "em");
      fieldType = Integer.TYPE;
      this.intAdapter = moshi.adapter(fieldType, noAnnotations, "ec");
      ParameterizedType listType = Types.newParameterizedType(List.class, UserSettings.class);
      // Elements of "items" go through the UserSettings adapter.
      this.nullableListOfUserSettingsAdapter = moshi.adapter(listType, noAnnotations, "items");
   }

   @Override
   public CustomerSettingsResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String em = null;
      Integer ec = null;
      List<UserSettings> items = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            em = this.nullableStringAdapter.fromJson(reader);
            break;
         case 1:
            ec = this.intAdapter.fromJson(reader);
            // A JSON null for "ec" fails immediately; a missing "ec" is caught after the loop.
            if (ec == null) {
               throw Util.unexpectedNull("ec", "ec", reader);
            }
            break;
         case 2:
            items = this.nullableListOfUserSettingsAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // For example, {"em":"x","items":[]} has no "ec", so it throws instead of returning.
      if (ec == null) {
         throw Util.missingProperty("ec", "ec", reader);
      } else {
         // Argument order is em, ec, items, matching this type's constructor.
         return new CustomerSettingsResponse(em, ec, items);
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomerSettingsResponse value) throws IOException {
      // A null value throws NullPointerException. The three keys are then written in options
      // order.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("em");
      this.nullableStringAdapter.toJson(writer, value.getEm());
      writer.name("ec");
      this.intAdapter.toJson(writer, value.getEc());
      writer.name("items");
      this.nullableListOfUserSettingsAdapter.toJson(writer, value.getItems());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(CustomerSettingsResponse)";
   }
}
