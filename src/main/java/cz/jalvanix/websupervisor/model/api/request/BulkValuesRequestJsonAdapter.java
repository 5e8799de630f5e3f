/*
 * Converts BulkValuesRequest to and from a JSON object with a required cred, ts and valueGuids and
 * an optional count and offset. fromJson clears a bit in mask0 for each int it reads. With both
 * ints present it calls the plain constructor; otherwise it finds, caches in constructorRef and
 * invokes a constructor that also takes the mask and a marker argument. toJson writes all five
 * fields in a fixed order, whatever their values.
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
 * JSON adapter for {@link BulkValuesRequest}.
 */
public final class BulkValuesRequestJsonAdapter extends JsonAdapter<BulkValuesRequest> {
   private final JsonReader.Options options;

   private final JsonAdapter<CredentialsRequest> credentialsRequestAdapter;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<List<String>> listOfStringAdapter;

   private volatile Constructor<BulkValuesRequest> constructorRef;

   public BulkValuesRequestJsonAdapter(Moshi moshi) {
      // The case numbers in fromJson are positions in this list, so reordering the names changes
      // which field each value lands in.
      this.options = JsonReader.Options.of("cred", "count", "offset", "ts", "valueGuids");

      this.credentialsRequestAdapter = moshi.adapter(CredentialsRequest.class, EmptySet.INSTANCE, "cred");
      this.intAdapter = moshi.adapter(int.class, EmptySet.INSTANCE, "count");
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "ts");
      this.listOfStringAdapter = moshi.adapter(
            Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "valueGuids");
   }

   @Override
   public BulkValuesRequest fromJson(JsonReader reader) throws IOException {
      Integer count = 0;
      // -1 has every bit set; bit 1 stands for count and bit 2 for offset, each cleared as it is
      // read, while the zeros in count and offset only fill their slots when a name is absent.
      int mask0 = -1;

      reader.beginObject();

      CredentialsRequest cred = null;
      Integer offset = 0;
      String ts = null;
      List<String> valueGuids = null;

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
               offset = this.intAdapter.fromJson(reader);
               if (offset == null) throw Util.unexpectedNull("offset", "offset", reader);
               mask0 &= ~0b0100;
            }
            case 3 -> {
               ts = this.stringAdapter.fromJson(reader);
               if (ts == null) throw Util.unexpectedNull("ts", "ts", reader);
            }
            case 4 -> {
               valueGuids = this.listOfStringAdapter.fromJson(reader);
               if (valueGuids == null) throw Util.unexpectedNull("valueGuids", "valueGuids", reader);
            }
            case -1 -> {
               // selectName leaves an unmatched name unread, so the name is skipped before its
               // value, and skipValue drops nested arrays or objects whole.
               reader.skipName();
               reader.skipValue();
            }
         }
      }

      reader.endObject();

      // Clearing bits 1 and 2 from -1 removes 6 (0b0110) and leaves -7; a missing offset leaves
      // -3, a missing count -5, and both missing keep -1, all of which take the reflective path.
      if (mask0 == -7) {
         if (cred == null) throw Util.missingProperty("cred", "cred", reader);
         int count1 = count;
         int offset1 = offset;
         if (ts == null) throw Util.missingProperty("ts", "ts", reader);
         if (valueGuids == null) throw Util.missingProperty("valueGuids", "valueGuids", reader);
         return new BulkValuesRequest(cred, count1, offset1, ts, valueGuids);
      } else {
         try {
            Constructor<BulkValuesRequest> constructorRef = this.constructorRef;
            if (constructorRef == null) {
               // The parameter types must match the five fields plus the int mask and the marker
               // class, or NoSuchMethodException is thrown and passed on through rethrow.
               constructorRef = BulkValuesRequest.class.getDeclaredConstructor(
                     CredentialsRequest.class,
                     int.class,
                     int.class,
                     String.class,
                     List.class,
                     int.class,
                     Util.DEFAULT_CONSTRUCTOR_MARKER
               );
               this.constructorRef = constructorRef;
            }

            Object[] args = new Object[7];
            if (cred == null) throw Util.missingProperty("cred", "cred", reader);
            args[0] = cred;
            args[1] = count;
            args[2] = offset;
            if (ts == null) throw Util.missingProperty("ts", "ts", reader);
            args[3] = ts;
            if (valueGuids == null) throw Util.missingProperty("valueGuids", "valueGuids", reader);
            args[4] = valueGuids;
            // The mask carries a set bit for each of count and offset that was absent; the marker
            // slot is null.
            args[5] = mask0;
            args[6] = null;

            Object instance = constructorRef.newInstance(args);
            return (BulkValuesRequest) instance;
         } catch (Throwable thrown) {
            // Catching Throwable also catches the missingProperty exceptions above; rethrow passes
            // each on unchanged, and reflection failures come out as they are, not unwrapped.
            throw rethrow(thrown);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, BulkValuesRequest value_) throws IOException {
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

      writer.beginObject();
      writer.name("cred");
      this.credentialsRequestAdapter.toJson(writer, value_.getCred());
      writer.name("count");
      this.intAdapter.toJson(writer, value_.getCount());
      writer.name("offset");
      this.intAdapter.toJson(writer, value_.getOffset());
      writer.name("ts");
      this.stringAdapter.toJson(writer, value_.getTs());
      writer.name("valueGuids");
      this.listOfStringAdapter.toJson(writer, value_.getValueGuids());
      writer.endObject();
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(BulkValuesRequest)";
   }

   // Rethrows checked reflection exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The RuntimeException return type is never produced; it only lets callers write throw
      // rethrow(...), so the catch block visibly ends in a throw.
      throw (T) thrown;
   }
}
