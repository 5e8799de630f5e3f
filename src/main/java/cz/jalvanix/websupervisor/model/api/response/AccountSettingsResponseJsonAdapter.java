/*
 * Converts AccountSettingsResponse to and from JSON objects with Moshi, using the keys "ec", "em"
 * and "items". The constructor resolves one delegate adapter per field type from the supplied
 * Moshi instance, and fromJson and toJson then reuse those adapters on every call. fromJson
 * accepts keys in any order, ignores unknown keys and requires "ec", while "em" and "items" stay
 * null when absent. toJson writes the three keys in a fixed order.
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

public final class AccountSettingsResponseJsonAdapter extends JsonAdapter<AccountSettingsResponse> {
   /**
    * Key table matched by selectName. A key's position here is its case number in fromJson, so
    * reordering the names would break the switch.
    */
   private final Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<List<UserSettings>> nullableListOfUserSettingsAdapter;

   /**
    * The third argument to each adapter lookup is the field name Moshi puts in its error message
    * when no adapter exists for that type. The list adapter is keyed by the parameterized type
    * List<UserSettings>, so each element goes through the UserSettings adapter.
    */
   public AccountSettingsResponseJsonAdapter(Moshi moshi) {
      this.options = Options.of("ec", "em", "items");
      Class<Integer> intType = Integer.TYPE;
      Set noAnnotations = EmptySet.INSTANCE;
      this.intAdapter = moshi.adapter(intType, noAnnotations, "ec");
      this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "em");
      ParameterizedType listType = Types.newParameterizedType(List.class, UserSettings.class);
      this.nullableListOfUserSettingsAdapter = moshi.adapter(listType, noAnnotations, "items");
   }

   @Override
   public AccountSettingsResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Integer ec = null;
      String em = null;
      List<UserSettings> items = null;

      while(reader.hasNext()) {
         // selectName returns the index of the matched key in options, or -1 for any other key. A
         // key repeated in the input overwrites the earlier value.
         switch(reader.selectName(this.options)) {
         // Unknown keys are dropped together with their values, so {"ec":0,"x":[1,2]} reads as if
         // "x" were absent.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            ec = this.intAdapter.fromJson(reader);
            // A JSON null under "ec" is rejected at once. This is separate from the key being
            // absent, which is caught after the loop.
            if (ec == null) {
               throw Util.unexpectedNull("ec", "ec", reader);
            }
            break;
         case 1:
            em = this.nullableStringAdapter.fromJson(reader);
            break;
         case 2:
            items = this.nullableListOfUserSettingsAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // With no "ec" key, e.g. {"em":"x"}, a missing-property exception is thrown instead of
      // building the response.
      if (ec == null) {
         throw Util.missingProperty("ec", "ec", reader);
      } else {
         return new AccountSettingsResponse(ec, em, items);
      }
   }

   @Override
   public void toJson(JsonWriter writer, AccountSettingsResponse value) throws IOException {
      // A null value throws NullPointerException; writing a nullable value is left to a nullSafe()
      // wrapper.
      Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("ec");
      this.intAdapter.toJson(writer, value.getEc());
      writer.name("em");
      this.nullableStringAdapter.toJson(writer, value.getEm());
      writer.name("items");
      this.nullableListOfUserSettingsAdapter.toJson(writer, value.getItems());
      writer.endObject();
   }

   /**
    * Fixed label naming the adapted type.
    */
   @Override
   public String toString() {
      return "GeneratedJsonAdapter(AccountSettingsResponse)";
   }
}
