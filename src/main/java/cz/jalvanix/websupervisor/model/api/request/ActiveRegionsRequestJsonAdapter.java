/*
 * Converts ActiveRegionsRequest to and from a JSON object whose cred and units fields are
 * required, while count, regionsOffset and unitOffset may be left out. While reading, mask0
 * records which of the three ints appeared. If all of them did, the plain constructor is called;
 * otherwise a constructor that also takes the mask and a marker argument is looked up by
 * reflection, cached in constructorRef and invoked. Nested credentials and unit lists are read and
 * written by their own adapters from Moshi, and toJson always writes all five fields.
 */
package cz.jalvanix.websupervisor.model.api.request;

import java.io.IOException;
import java.lang.reflect.Constructor;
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
 * JSON adapter for {@link ActiveRegionsRequest}.
 */
public final class ActiveRegionsRequestJsonAdapter extends JsonAdapter<ActiveRegionsRequest> {
   private final JsonReader.Options options;

   private final JsonAdapter<CredentialsRequest> credentialsRequestAdapter;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<List<ActiveRegionUnitRequest>> listOfActiveRegionUnitRequestAdapter;

   /**
    * Filled on the first object that lacks an int field; volatile so other threads see it, and a
    * race only repeats the same lookup.
    */
   private volatile Constructor<ActiveRegionsRequest> constructorRef;

   public ActiveRegionsRequestJsonAdapter(Moshi moshi) {
      this.options = JsonReader.Options.of("cred", "count", "regionsOffset", "unitOffset", "units");

      this.credentialsRequestAdapter = moshi.adapter(CredentialsRequest.class, EmptySet.INSTANCE, "cred");
      this.intAdapter = moshi.adapter(int.class, EmptySet.INSTANCE, "count");
      this.listOfActiveRegionUnitRequestAdapter = moshi.adapter(
            Types.newParameterizedType(List.class, ActiveRegionUnitRequest.class), EmptySet.INSTANCE, "units");
   }

   @Override
   public ActiveRegionsRequest fromJson(JsonReader reader) throws IOException {
      // These zeros only fill the slot when a name is absent; the bit still set in mask0 is what
      // marks that case.
      Integer count = 0;
      Integer regionsOffset = 0;
      Integer unitOffset = 0;
      // -1 has every bit set; bits 1, 2 and 3 stand for count, regionsOffset and unitOffset and
      // are cleared as each is read.
      int mask0 = -1;

      reader.beginObject();

      CredentialsRequest cred = null;
      List<ActiveRegionUnitRequest> units = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case 0 -> {
               cred = this.credentialsRequestAdapter.fromJson(reader);
               if (cred == null) throw Util.unexpectedNull("cred", "cred", reader);
            }
            case 1 -> {
               count = this.intAdapter.fromJson(reader);
               if (count == null) throw Util.unexpectedNull("count", "count", reader);
               mask0 &= ~0b0010;
            }
            case 2 -> {
               regionsOffset = this.intAdapter.fromJson(reader);
               if (regionsOffset == null) throw Util.unexpectedNull("regionsOffset", "regionsOffset", reader);
               mask0 &= ~0b0100;
            }
            case 3 -> {
               unitOffset = this.intAdapter.fromJson(reader);
               if (unitOffset == null) throw Util.unexpectedNull("unitOffset", "unitOffset", reader);
               mask0 &= ~0b1000;
            }
            case 4 -> {
               units = this.listOfActiveRegionUnitRequestAdapter.fromJson(reader);
               if (units == null) throw Util.unexpectedNull("units", "units", reader);
            }
            case -1 -> {
               // Unknown name, skip it.
               reader.skipName();
               reader.skipValue();
            }
         }
      }

      reader.endObject();

      // Clearing bits 1 to 3 from -1 removes 14 (0b1110) and leaves -15, so only an object with
      // all three ints comes here; a missing unitOffset leaves -7, a missing regionsOffset -11 and
      // a missing count -13.
      if (mask0 == -15) {
         if (cred == null) throw Util.missingProperty("cred", "cred", reader);
         int count1 = count;
         int regionsOffset1 = regionsOffset;
         int unitOffset1 = unitOffset;
         if (units == null) throw Util.missingProperty("units", "units", reader);

         return new ActiveRegionsRequest(cred, count1, regionsOffset1, unitOffset1, units);
      } else {
         try {
            Constructor<ActiveRegionsRequest> constructorRef = this.constructorRef;
            if (constructorRef == null) {
               // The types must match the five fields followed by the int mask and the marker
               // class, or the lookup throws NoSuchMethodException, which is passed on through
               // rethrow.
               constructorRef = ActiveRegionsRequest.class.getDeclaredConstructor(
                     CredentialsRequest.class,
                     int.class,
                     int.class,
                     int.class,
                     List.class,
                     int.class,
                     Util.DEFAULT_CONSTRUCTOR_MARKER
               );
               this.constructorRef = constructorRef;
            }

            Object[] args = new Object[7];

            // Required fields are checked on this path too, so a missing cred or units fails the
            // same way in both branches.
            if (cred == null) throw Util.missingProperty("cred", "cred", reader);
            args[0] = cred;
            args[1] = count;
            args[2] = regionsOffset;
            args[3] = unitOffset;
            if (units == null) throw Util.missingProperty("units", "units", reader);
            args[4] = units;
            // Bits still set in the mask mark the absent ints; the marker slot is passed as null.
            args[5] = mask0;
            args[6] = null;

            Object instance = constructorRef.newInstance(args);
            return (ActiveRegionsRequest) instance;
         } catch (Throwable thrown) {
            // Catching Throwable also catches the missingProperty exceptions above, and rethrow
            // passes each one on unchanged; reflection failures such as InvocationTargetException
            // also come out as they are, not unwrapped.
            throw rethrow(thrown);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, ActiveRegionsRequest value_) throws IOException {
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

      writer.beginObject();
      writer.name("cred");
      this.credentialsRequestAdapter.toJson(writer, value_.getCred());
      writer.name("count");
      this.intAdapter.toJson(writer, value_.getCount());
      writer.name("regionsOffset");
      this.intAdapter.toJson(writer, value_.getRegionsOffset());
      writer.name("unitOffset");
      this.intAdapter.toJson(writer, value_.getUnitOffset());
      writer.name("units");
      this.listOfActiveRegionUnitRequestAdapter.toJson(writer, value_.getUnits());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(ActiveRegionsRequest)";
   }

   // Rethrows checked reflection exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
