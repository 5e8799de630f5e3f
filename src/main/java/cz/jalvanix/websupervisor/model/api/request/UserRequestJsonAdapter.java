/*
 * Converts UserRequest to and from a JSON object with the keys cred, getUsers, getWsv4Permits and
 * globalId. cred and globalId are required. The two booleans have defaults in UserRequest, so
 * fromJson records in a bit mask which of them appeared. When both appeared, it calls the
 * four-argument constructor directly. Otherwise it uses reflection to call the synthetic
 * constructor that takes the mask and a marker, which is looked up once and then cached.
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

public final class UserRequestJsonAdapter
  extends JsonAdapter<UserRequest>
{
  private final JsonReader.Options options;

  private final JsonAdapter<CredentialsRequest> credentialsRequestAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Holds the cached synthetic constructor. It is volatile so that a lookup done on one thread is
   * seen by others. Two threads may both perform the lookup, which only repeats the same work.
   */
  private volatile Constructor<UserRequest> constructorRef;

  public UserRequestJsonAdapter(Moshi moshi)
  {
    this.options = JsonReader.Options.of(new String[] { "cred", "getUsers", "getWsv4Permits", "globalId" });

    this.credentialsRequestAdapter = moshi.adapter(CredentialsRequest.class,
        EmptySet.INSTANCE, "cred");
    
    this.booleanAdapter = moshi.adapter(Boolean.TYPE,
        EmptySet.INSTANCE, "getUsers");
    
    this.stringAdapter = moshi.adapter(String.class,
        EmptySet.INSTANCE, "globalId");
  }

  @Override
  public UserRequest fromJson(JsonReader reader) throws IOException {
    // false is only a placeholder so the argument array holds a value. When a key is absent, its
    // mask bit stays set and the synthetic constructor is left to apply its own default.
    Boolean getUsers = Boolean.valueOf(false);
    Boolean getWsv4Permits = getUsers;
    // A cleared bit marks a defaulted property that was present in the JSON
    int bitMask0 = -1;
    
    reader.beginObject();
    
    CredentialsRequest cred = null;
    
    String globalId = null;
    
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
        getUsers = this.booleanAdapter.fromJson(reader);if (getUsers == null) {
          throw Util.unexpectedNull("getUsers", "getUsers", reader);
        }
        // Bit 1 tracks getUsers: -1 & 0xFFFFFFFD gives -3.
        bitMask0 &= 0xFFFFFFFD;
        break;
      
      case 2: 
        getWsv4Permits = this.booleanAdapter.fromJson(reader);if (getWsv4Permits == null) {
          throw Util.unexpectedNull("getWsv4Permits", "getWsv4Permits", reader);
        }
        // Bit 2 tracks getWsv4Permits. Once both keys are seen, the mask is -1 & ~2 & ~4 = -7.
        bitMask0 &= 0xFFFFFFFB;
        break;
      
      case 3: 
        globalId = this.stringAdapter.fromJson(reader);if (globalId == null) {
          throw Util.unexpectedNull("globalId", "globalId", reader);
        }
        
        break;
      } 
    }
    reader.endObject();
    UserRequest result;
    // A mask of -7 means both booleans came from the JSON, so the direct constructor is used. For
    // example, if only getUsers is present, the mask is -3, which goes to the synthetic
    // constructor with bit 2 still set for getWsv4Permits.
    if (bitMask0 != -7) {
      // Some defaulted properties are missing: use the synthetic defaults constructor
      try {
        Constructor<UserRequest> localConstructor = this.constructorRef;
        if (localConstructor == null) {
          // The parameter list is the four properties, then an int for the mask, then the default
          // constructor marker class. It must match UserRequest's synthetic constructor exactly,
          // or NoSuchMethodException is thrown and rethrown below.
          localConstructor = UserRequest.class.getDeclaredConstructor(new Class[] { CredentialsRequest.class, Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER });
          this.constructorRef = localConstructor;
        }
        
        // Required properties are checked in both branches, because the mask covers only the
        // defaulted booleans.
        if (cred == null) {
          throw Util.missingProperty("cred", "cred", reader);
        }
        if (globalId == null) {
          throw Util.missingProperty("globalId", "globalId", reader);
        }
        // The trailing null fills the marker parameter.
        Object[] args = new Object[] { cred, getUsers, getWsv4Permits, globalId, 
              Integer.valueOf(bitMask0), null };
        

        result = localConstructor.newInstance(args);
      } catch (ReflectiveOperationException e) {
        // A failed lookup or construction is rethrown as the original ReflectiveOperationException
        // without wrapping.
        throw sneakyThrow(e);
      }
    }
    else {
      if (cred == null) {
        throw Util.missingProperty("cred", "cred", reader);
      }
      if (globalId == null) {
        throw Util.missingProperty("globalId", "globalId", reader);
      }
      
      result = new UserRequest(cred, getUsers.booleanValue(), getWsv4Permits.booleanValue(), globalId);
    }
    return result; }

  @Override
  public void toJson(JsonWriter writer, UserRequest value) throws IOException
  {
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    
    writer.beginObject();
    writer.name("cred");
    this.credentialsRequestAdapter.toJson(writer, value.getCred());
    writer.name("getUsers");
    this.booleanAdapter.toJson(writer, 
      Boolean.valueOf(value.getGetUsers()));
    writer.name("getWsv4Permits");
    this.booleanAdapter.toJson(writer, 
      Boolean.valueOf(value.getGetWsv4Permits()));
    writer.name("globalId");
    this.stringAdapter.toJson(writer, value.getGlobalId());
    writer.endObject();
  }

  @Override
  public String toString()
  {
    return "GeneratedJsonAdapter(UserRequest)";
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
