/*
 * Converts between a JSON object with keys "ec", "em" and "lt" and a TemporaryTokenResponse using
 * Moshi. The constructor builds one name selector and looks up the int and nullable String
 * adapters once, and fromJson and toJson reuse them on every call. Reading accepts keys in any
 * order and skips unknown ones. Writing emits all three names in a fixed order.
 */
package cz.jalvanix.websupervisor.model.api.response;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class TemporaryTokenResponseJsonAdapter extends JsonAdapter<TemporaryTokenResponse> {
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> nullableStringAdapter;

   public TemporaryTokenResponseJsonAdapter(Moshi moshi) {
      super();
      // Each name's position here is the case number selectName returns below: 0 for "ec", 1 for
      // "em", 2 for "lt". Reordering this list means renumbering the switch.
      this.options = JsonReader.Options.of("ec", "em", "lt");
      Class<Integer> intType = Integer.TYPE;
      EmptySet annotations = EmptySet.INSTANCE;
      this.intAdapter = moshi.adapter(intType, annotations, "ec");
      // The same String adapter instance also reads and writes "lt"; the last argument only names
      // the property for the lookup.
      this.nullableStringAdapter = moshi.adapter(String.class, annotations, "em");
   }

   @Override
   public TemporaryTokenResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Integer ec = null;
      String em = null;
      String lt = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // For an unknown name, selectName returns -1 without consuming it, so both the name
            // and its whole value must be skipped to keep the reader aligned.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               ec = this.intAdapter.fromJson(reader);
               // An explicit JSON null for "ec" fails here, while an absent "ec" is caught after
               // the loop as a missing property.
               if (ec == null) {
                  throw Util.unexpectedNull("ec", "ec", reader);
               }
               break;
            case 1:
               em = this.nullableStringAdapter.fromJson(reader);
               break;
            case 2:
               lt = this.nullableStringAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // Only "ec" is required. For example, {"lt":"x"} fails here, while {"ec":0} yields em and lt
      // as null.
      if (ec == null) {
         throw Util.missingProperty("ec", "ec", reader);
      }

      return new TemporaryTokenResponse(ec, em, lt);
   }

   @Override
   public void toJson(JsonWriter writer, TemporaryTokenResponse value_) throws IOException {
      // A null value is refused rather than written as JSON null; the message points callers to
      // the nullSafe wrapper.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("ec");
      this.intAdapter.toJson(writer, value_.getEc());
      writer.name("em");
      this.nullableStringAdapter.toJson(writer, value_.getEm());
      writer.name("lt");
      this.nullableStringAdapter.toJson(writer, value_.getLt());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(TemporaryTokenResponse)";
   }
}
