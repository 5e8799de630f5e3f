/*
 * Translates between a JSON object holding "ec", "em" and "user" and a UserResponse. The nested
 * "user" object is handed to Moshi's adapter for the User model. The constructor resolves the
 * three adapters once. fromJson fills local variables in any key order and skips unknown keys, and
 * toJson writes all three keys back in a fixed order.
 */
package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.User;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class UserResponseJsonAdapter extends JsonAdapter<UserResponse> {
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> nullableStringAdapter;
   /**
    * This adapter is nullable: a missing or null "user" produces a UserResponse whose user is null
    * rather than an error.
    */
   private final JsonAdapter<User> nullableUserAdapter;

   public UserResponseJsonAdapter(Moshi moshi) {
      super();
      // Index order here gives the switch cases below: 0 ec, 1 em, 2 user.
      this.options = JsonReader.Options.of("ec", "em", "user");
      Class<Integer> intType = Integer.TYPE;
      EmptySet annotations = EmptySet.INSTANCE;
      this.intAdapter = moshi.adapter(intType, annotations, "ec");
      this.nullableStringAdapter = moshi.adapter(String.class, annotations, "em");
      this.nullableUserAdapter = moshi.adapter(User.class, annotations, "user");
   }

   @Override
   public UserResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Integer ec = null;
      String em = null;
      User user = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               ec = this.intAdapter.fromJson(reader);
               // An explicit JSON null for "ec" fails as an unexpected null, which is distinct
               // from the missing-property error after the loop.
               if (ec == null) {
                  throw Util.unexpectedNull("ec", "ec", reader);
               }
               break;
            case 1:
               em = this.nullableStringAdapter.fromJson(reader);
               break;
            case 2:
               // A malformed nested object fails inside the User adapter and propagates out of
               // this method.
               user = this.nullableUserAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // For example, {"em":"x","user":{}} parses both values and then fails here because "ec"
      // never appeared.
      if (ec == null) {
         throw Util.missingProperty("ec", "ec", reader);
      }

      return new UserResponse(ec, em, user);
   }

   @Override
   public void toJson(JsonWriter writer, UserResponse value_) throws IOException {
      // The caller must pass a non-null response; this line fails fast with the nullSafe hint
      // instead of writing JSON null.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("ec");
      this.intAdapter.toJson(writer, value_.getEc$app_release());
      writer.name("em");
      this.nullableStringAdapter.toJson(writer, value_.getEm$app_release());
      writer.name("user");
      this.nullableUserAdapter.toJson(writer, value_.getUser());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(UserResponse)";
   }
}
