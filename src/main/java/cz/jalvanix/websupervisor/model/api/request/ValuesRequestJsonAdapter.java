/*
 * Converts ValuesRequest to and from a JSON object with the keys cred, count, offset, ts,
 * speedUpRefresh and cacheItemIds. cred, ts and cacheItemIds are required. count, offset and
 * speedUpRefresh have defaults, so fromJson marks in a bit mask which of them appeared. If all
 * three appeared, it calls the six-argument constructor directly. Otherwise it reflectively calls
 * the synthetic defaults constructor, which is cached after the first lookup. Writing always emits
 * all six keys in a fixed order.
 */
package cz.jalvanix.websupervisor.model.api.request;

import cz.jalvanix.websupervisor.model.api.model.ValueDescription;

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

public final class ValuesRequestJsonAdapter
  extends JsonAdapter<ValuesRequest>
{
  private final JsonReader.Options options;

  private final JsonAdapter<CredentialsRequest> credentialsRequestAdapter;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<List<ValueDescription>> listOfValueDescriptionAdapter;

  /**
   * Holds the cached synthetic constructor. It is volatile so that other threads see the stored
   * lookup. A concurrent duplicate lookup only repeats the same work.
   */
  private volatile Constructor<ValuesRequest> constructorRef;

  public ValuesRequestJsonAdapter(Moshi moshi)
  {
    // The order of these names defines cases 0 to 5 in fromJson and must stay aligned with them.
    this.options = JsonReader.Options.of(new String[] { "cred", "count", "offset", "ts", "speedUpRefresh", "cacheItemIds" });

    this.credentialsRequestAdapter = moshi.adapter(CredentialsRequest.class,
        EmptySet.INSTANCE, "cred");
    
    this.intAdapter = moshi.adapter(Integer.TYPE,
        EmptySet.INSTANCE, "count");
    
    this.stringAdapter = moshi.adapter(String.class,
        EmptySet.INSTANCE, "ts");
    
    this.booleanAdapter = moshi.adapter(Boolean.TYPE,
        EmptySet.INSTANCE, "speedUpRefresh");
    
    this
      .listOfValueDescriptionAdapter = moshi.adapter(Types.newParameterizedType(List.class, 
          ValueDescription.class), EmptySet.INSTANCE, "cacheItemIds");
  }

  @Override
  public ValuesRequest fromJson(JsonReader reader) throws IOException {
    // 0 and false are placeholders so the argument array is filled. When a key is absent, its mask
    // bit stays set and the synthetic constructor is left to supply the real default.
    Integer count = Integer.valueOf(0);
    Integer offset = count;
    
    Boolean speedUpRefresh = Boolean.valueOf(false);
    // A cleared bit marks a defaulted property that was present in the JSON
    int bitMask0 = -1;
    
    reader.beginObject();
    
    CredentialsRequest cred = null;String ts = null;
    
    List<ValueDescription> list = null;
    
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
      case -1: 
        reader.skipName();
        reader.skipValue();
        break;
      case 0: 
        cred = this.credentialsRequestAdapter.fromJson(
          reader);if (cred == null) {
          throw Util.unexpectedNull("cred", "cred", reader);
        }

        break;
      
      case 1: 
        count = this.intAdapter.fromJson(reader);if (count == null) {
          throw Util.unexpectedNull("count", "count", reader);
        }
        // Bit 1 tracks count: -1 & 0xFFFFFFFD gives -3.
        bitMask0 &= 0xFFFFFFFD;
        break;
      
      case 2: 
        offset = this.intAdapter.fromJson(reader);if (offset == null) {
          throw Util.unexpectedNull("offset", "offset", reader);
        }
        // Bit 2 tracks offset.
        bitMask0 &= 0xFFFFFFFB;
        break;
      
      case 3: 
        ts = this.stringAdapter.fromJson(reader);if (ts == null) {
          throw Util.unexpectedNull("ts", "ts", reader);
        }

        break;
      case 4: 
        speedUpRefresh = this.booleanAdapter.fromJson(reader);if (speedUpRefresh == null) {
          throw Util.unexpectedNull("speedUpRefresh", "speedUpRefresh", reader);
        }
        // Bit 4 tracks speedUpRefresh. The ts key at index 3 and the other required keys have no
        // bits because they have no defaults.
        bitMask0 &= 0xFFFFFFEF;
        break;
      
      case 5: 
        list = this.listOfValueDescriptionAdapter
          .fromJson(reader);if (list == null) {
          throw Util.unexpectedNull("cacheItemIds", "cacheItemIds", reader);
        }
        
        break;
      } 
    }
    reader.endObject();
    ValuesRequest result;
    // With all three defaulted keys present, the mask is -1 & ~2 & ~4 & ~16 = -23, and the direct
    // constructor is used. For example, if count and ts are present but offset and speedUpRefresh
    // are not, the mask is -3, so bits 2 and 4 stay set and go to the synthetic constructor.
    if (bitMask0 != -23) {
      // Some defaulted properties are missing: use the synthetic defaults constructor
      try {
        Constructor<ValuesRequest> localConstructor = this.constructorRef;
        if (localConstructor == null) {
          // The parameter list is the six properties, the int mask and the default constructor
          // marker class, in that order. A mismatch with ValuesRequest gives
          // NoSuchMethodException, which is rethrown below.
          localConstructor = ValuesRequest.class.getDeclaredConstructor(new Class[] { CredentialsRequest.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER });
          this.constructorRef = localConstructor;
        }
        
        // The three required properties are checked in both branches, since the mask tracks only
        // the defaulted ones.
        if (cred == null) {
          throw Util.missingProperty("cred", "cred", reader);
        }
        if (ts == null) {
          throw Util.missingProperty("ts", "ts", reader);
        }
        if (list == null) {
          throw Util.missingProperty("cacheItemIds", "cacheItemIds", reader);
        }
        // The trailing null fills the marker parameter.
        Object[] args = new Object[] { cred, count, offset, ts, speedUpRefresh, list, 
              Integer.valueOf(bitMask0), null };
        

        result = localConstructor.newInstance(args);
      } catch (ReflectiveOperationException e) {
        // Reflection failures are rethrown unchanged as the original ReflectiveOperationException,
        // even though fromJson declares only IOException.
        throw sneakyThrow(e);
      }
    }
    else {
      if (cred == null) {
        throw Util.missingProperty("cred", "cred", reader);
      }
      if (ts == null) {
        throw Util.missingProperty("ts", "ts", reader);
      }
      if (list == null) {
        throw Util.missingProperty("cacheItemIds", "cacheItemIds", reader);
      }
      result = new ValuesRequest(cred, count
        .intValue(), offset.intValue(), ts, speedUpRefresh
        .booleanValue(), list);
    }
    
    return result; }

  @Override
  public void toJson(JsonWriter writer, ValuesRequest value) throws IOException
  {
    // A null request is refused. A caller that needs null output must wrap the adapter with
    // nullSafe.
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    
    writer.beginObject();
    writer.name("cred");
    this.credentialsRequestAdapter.toJson(writer, value.getCred());
    writer.name("count");
    this.intAdapter.toJson(writer, 
      Integer.valueOf(value.getCount()));
    writer.name("offset");
    this.intAdapter.toJson(writer, 
      Integer.valueOf(value.getOffset()));
    writer.name("ts");
    this.stringAdapter.toJson(writer, value.getTs());
    writer.name("speedUpRefresh");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getSpeedUpRefresh()));
    
    writer.name("cacheItemIds");
    // cacheItemIds is written through the list adapter, which delegates each element to the
    // ValueDescription adapter from Moshi.
    this.listOfValueDescriptionAdapter.toJson(writer, value.getCacheItemIds());

    writer.endObject();
  }

  @Override
  public String toString()
  {
    return "GeneratedJsonAdapter(ValuesRequest)";
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
