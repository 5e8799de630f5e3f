/*
 * Reads and writes a UnitDetailResponse as a JSON object with keys "ec", "em" and "info", and
 * hands the nested "info" object to Moshi's ComapUnit adapter. fromJson collects the three values
 * and tracks in an int mask whether "em" was seen. It then builds the result in one of two ways:
 * through the plain three-argument constructor when "em" was present, or through a reflectively
 * found constructor that also takes the mask and a marker argument when it was absent. That
 * reflective constructor is cached in a volatile field, so the lookup happens at most once per
 * thread race rather than on every call.
 */
package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class UnitDetailResponseJsonAdapter extends JsonAdapter<UnitDetailResponse> {
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<ComapUnit> comapUnitAdapter;
   /**
    * Filled the first time fromJson meets an object without "em". It is volatile so other threads
    * see the stored reference. Threads racing here may each look the constructor up, and they
    * store equivalent results.
    */
   private volatile Constructor<UnitDetailResponse> constructorRef;

   public UnitDetailResponseJsonAdapter(Moshi moshi) {
      super();
      this.options = JsonReader.Options.of("ec", "em", "info");
      Class<Integer> intType = Integer.TYPE;
      EmptySet annotations = EmptySet.INSTANCE;
      this.intAdapter = moshi.adapter(intType, annotations, "ec");
      this.nullableStringAdapter = moshi.adapter(String.class, annotations, "em");
      this.comapUnitAdapter = moshi.adapter(ComapUnit.class, annotations, "info");
   }

   @Override
   public UnitDetailResponse fromJson(JsonReader reader) throws IOException {
      try {
         reader.beginObject();
         // All bits are set at the start, and reading "em" clears bit 1. No other bit is touched
         // in this adapter.
         int mask = -1;
         Integer ec = null;
         String em = null;
         ComapUnit info = null;

         while(reader.hasNext()) {
            switch (reader.selectName(this.options)) {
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
                  // bit 1 cleared: "em" was present, so its default value is not applied
                  mask &= -3;
                  break;
               case 2:
                  info = this.comapUnitAdapter.fromJson(reader);
                  // Unlike "em", "info" may not be null, so a null result from the ComapUnit
                  // adapter is rejected at once.
                  if (info == null) {
                     throw Util.unexpectedNull("info", "info", reader);
                  }
            }
         }

         reader.endObject();
         // -1 & -3 = -3, so this branch means "em" was read, even as JSON null. Example:
         // {"ec":1,"em":null,"info":{}} takes this path with em null.
         if (mask == -3) {
            if (ec == null) {
               throw Util.missingProperty("ec", "ec", reader);
            }

            int ecValue = ec;
            if (info == null) {
               throw Util.missingProperty("info", "info", reader);
            }

            return new UnitDetailResponse(ecValue, em, info);
         }

         // Reaching here means mask is still -1 because "em" never appeared, so construction goes
         // through the constructor that also receives the mask.
         Constructor<UnitDetailResponse> localConstructor = this.constructorRef;
         if (localConstructor == null) {
            Class<UnitDetailResponse> responseClass = UnitDetailResponse.class;
            // The parameter types are the three properties, the int mask, then Moshi's marker
            // type. They must match a declared constructor exactly, or getDeclaredConstructor
            // throws NoSuchMethodException.
            Class<?>[] parameterTypes = new Class[]{Integer.TYPE, String.class, ComapUnit.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
            Constructor<UnitDetailResponse> created = responseClass.getDeclaredConstructor(parameterTypes);
            this.constructorRef = created;
            localConstructor = created;
         }

         // The required-key checks repeat here because this path bypasses the block above.
         Object[] args = new Object[5];
         if (ec == null) {
            throw Util.missingProperty("ec", "ec", reader);
         }

         args[0] = ec.intValue();
         args[1] = em;
         if (info == null) {
            throw Util.missingProperty("info", "info", reader);
         }

         args[2] = info;
         // The fourth slot carries the mask, which is -1 on this path, and the marker parameter
         // receives null.
         args[3] = mask;
         args[4] = null;
         return localConstructor.newInstance(args);
      } catch (Throwable thrown) {
         // Catching Throwable routes every failure through sneakyThrow, including the
         // JsonDataException from the checks above and reflection exceptions from the lookup or
         // newInstance. The exception object is rethrown as it was thrown.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, UnitDetailResponse value_) throws IOException {
      // The writer ignores the mask and always emits all three keys from the getters.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("ec");
      this.intAdapter.toJson(writer, value_.getEc());
      writer.name("em");
      this.nullableStringAdapter.toJson(writer, value_.getEm());
      writer.name("info");
      this.comapUnitAdapter.toJson(writer, value_.getInfo());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(UnitDetailResponse)";
   }

   // Rethrows checked reflection exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original object is thrown. The
      // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
      throw (T) thrown;
   }
}
