/*
 * Converts CredentialsRequest to and from a JSON object whose short names t, at, n and p carry
 * token, applicationToken, username and password, all optional and all nullable. fromJson clears
 * one mask0 bit per name it sees. It calls the plain constructor when all four names appeared;
 * otherwise it invokes, through a reflectively found and cached constructor, a variant that also
 * takes the mask. toJson writes all four names, passing nulls to the nullable adapter.
 */
package cz.jalvanix.websupervisor.model.api.request;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

/**
 * JSON adapter for {@link CredentialsRequest}.
 */
public final class CredentialsRequestJsonAdapter extends JsonAdapter<CredentialsRequest> {
   private final JsonReader.Options options;

   private final JsonAdapter<String> nullableStringAdapter;

   private volatile Constructor<CredentialsRequest> constructorRef;

   public CredentialsRequestJsonAdapter(Moshi moshi) {
      this.options = JsonReader.Options.of("t", "at", "n", "p");

      // No null check follows any read, so a JSON null is kept as null instead of raising an
      // error.
      this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "token");
   }

   @Override
   public CredentialsRequest fromJson(JsonReader reader) throws IOException {
      reader.beginObject();

      String token = null;
      String applicationToken = null;
      String username = null;
      String password = null;
      // Bits 0 to 3 stand for t, at, n and p in that order and are cleared when the name is read,
      // even if its value is null, so an explicit null differs from an absent name.
      int mask0 = -1;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case 0 -> {
               token = this.nullableStringAdapter.fromJson(reader);
               mask0 &= ~0b0001;
            }
            case 1 -> {
               applicationToken = this.nullableStringAdapter.fromJson(reader);
               mask0 &= ~0b0010;
            }
            case 2 -> {
               username = this.nullableStringAdapter.fromJson(reader);
               mask0 &= ~0b0100;
            }
            case 3 -> {
               password = this.nullableStringAdapter.fromJson(reader);
               mask0 &= ~0b1000;
            }
            case -1 -> {
               // Unknown name, skip it.
               reader.skipName();
               reader.skipValue();
            }
         }
      }

      reader.endObject();

      // Clearing bits 0 to 3 from -1 removes 15 and leaves -16; for example an object holding only
      // "n" and "p" clears 12, leaves -13 and goes to the reflective path.
      if (mask0 == -16) {
         return new CredentialsRequest(token, applicationToken, username, password);
      } else {
         try {
            Constructor<CredentialsRequest> constructorRef = this.constructorRef;
            if (constructorRef == null) {
               constructorRef = CredentialsRequest.class.getDeclaredConstructor(
                     String.class, String.class, String.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER
               );
               this.constructorRef = constructorRef;
            }

            // Absent fields arrive as null next to a mask whose bits still mark them, and the
            // marker slot is null.
            Object instance = constructorRef.newInstance(token, applicationToken, username, password, mask0, null);
            return (CredentialsRequest) instance;
         } catch (Throwable thrown) {
            // Reflection failures such as NoSuchMethodException or InvocationTargetException are
            // passed on unchanged, neither wrapped nor unwrapped.
            throw rethrow(thrown);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CredentialsRequest value_) throws IOException {
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

      writer.beginObject();
      writer.name("t");
      this.nullableStringAdapter.toJson(writer, value_.getToken());
      writer.name("at");
      this.nullableStringAdapter.toJson(writer, value_.getApplicationToken());
      writer.name("n");
      this.nullableStringAdapter.toJson(writer, value_.getUsername());
      writer.name("p");
      this.nullableStringAdapter.toJson(writer, value_.getPassword());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(CredentialsRequest)";
   }

   // Rethrows checked reflection exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
