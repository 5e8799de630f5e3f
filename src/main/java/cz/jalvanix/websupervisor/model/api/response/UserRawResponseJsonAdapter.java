/*
 * Maps a JSON object with keys "ec", "em", "user" and "company" to a UserRawResponse and back.
 * "user" and "company" are kept as untyped maps from String to Object, so their nested content
 * passes through without a dedicated model class. A single map adapter, created in the
 * constructor, serves both keys. Only "ec" must be present and non-null when reading.
 */
package cz.jalvanix.websupervisor.model.api.response;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class UserRawResponseJsonAdapter extends JsonAdapter<UserRawResponse> {
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> nullableStringAdapter;
   /**
    * Values in these maps are whatever Moshi's Object adapter produces for each JSON value: nested
    * maps, lists, strings, booleans, or numbers read as Double.
    */
   private final JsonAdapter<Map<String, Object>> nullableMapOfStringAnyAdapter;

   public UserRawResponseJsonAdapter(Moshi moshi) {
      super();
      this.options = JsonReader.Options.of("ec", "em", "user", "company");
      Class<Integer> intType = Integer.TYPE;
      EmptySet annotations = EmptySet.INSTANCE;
      this.intAdapter = moshi.adapter(intType, annotations, "ec");
      this.nullableStringAdapter = moshi.adapter(String.class, annotations, "em");
      // The Map<String, Object> type is built at run time. The "user" argument only names the
      // property for the lookup, and this same adapter also handles "company".
      this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), annotations, "user");
   }

   @Override
   public UserRawResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Integer ec = null;
      String em = null;
      Map<String, Object> user = null;
      Map<String, Object> company = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               ec = this.intAdapter.fromJson(reader);
               // An explicit null for "ec" fails immediately, while an absent "ec" is reported
               // after the loop.
               if (ec == null) {
                  throw Util.unexpectedNull("ec", "ec", reader);
               }
               break;
            case 1:
               em = this.nullableStringAdapter.fromJson(reader);
               break;
            case 2:
               // A null or absent "user" leaves the map null, and the constructor receives it that
               // way.
               user = this.nullableMapOfStringAnyAdapter.fromJson(reader);
               break;
            case 3:
               company = this.nullableMapOfStringAnyAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // The maps and "em" are optional; a reply such as {"ec":0} builds a response with all three
      // null.
      if (ec == null) {
         throw Util.missingProperty("ec", "ec", reader);
      }

      return new UserRawResponse(ec, em, user, company);
   }

   @Override
   public void toJson(JsonWriter writer, UserRawResponse value_) throws IOException {
      // A null response object is refused; only its fields may be null.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("ec");
      this.intAdapter.toJson(writer, value_.getEc$app_release());
      writer.name("em");
      this.nullableStringAdapter.toJson(writer, value_.getEm$app_release());
      writer.name("user");
      this.nullableMapOfStringAnyAdapter.toJson(writer, value_.getUser());
      writer.name("company");
      this.nullableMapOfStringAnyAdapter.toJson(writer, value_.getCompany());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(UserRawResponse)";
   }
}
