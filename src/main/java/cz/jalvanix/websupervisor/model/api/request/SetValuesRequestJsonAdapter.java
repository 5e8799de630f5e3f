/*
 * Converts SetValuesRequest to and from JSON with the keys cred, items and expiration, where cred
 * and items are required and expiration may be omitted. fromJson records in a bit mask whether
 * expiration appeared. It then either calls the plain three-argument constructor or, through
 * reflection, a constructor that also takes the mask, so that SetValuesRequest supplies its own
 * default for expiration. The reflective constructor is looked up once and cached in a volatile
 * field shared across calls, and toJson always writes all three keys.
 */
package cz.jalvanix.websupervisor.model.api.request;

import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;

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

public final class SetValuesRequestJsonAdapter extends JsonAdapter<SetValuesRequest> {
  private final JsonReader.Options options = JsonReader.Options.of("cred", "items", "expiration");

  private final JsonAdapter<CredentialsRequest> credentialsRequestAdapter;

  private final JsonAdapter<List<ValueResponseDescription>> listOfValueResponseDescriptionAdapter;

  private final JsonAdapter<Integer> intAdapter;

  /**
   * Filled lazily on the first read that omits expiration. Because the field is volatile, the
   * stored Constructor is visible to other threads, and a race at worst performs the same lookup
   * twice.
   */
  private volatile Constructor<SetValuesRequest> constructorRef;

  public SetValuesRequestJsonAdapter(Moshi moshi) {
    this.credentialsRequestAdapter =
        moshi.adapter(cz.jalvanix.websupervisor.model.api.request.CredentialsRequest.class,
        EmptySet.INSTANCE, "cred");
    this.listOfValueResponseDescriptionAdapter =
        moshi.adapter(Types.newParameterizedType(java.util.List.class,
        cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription.class), EmptySet.INSTANCE,
        "items");
    this.intAdapter =
        moshi.adapter(java.lang.Integer.TYPE, EmptySet.INSTANCE, "expiration");
  }

  @Override
  public SetValuesRequest fromJson(JsonReader reader) throws IOException {
    // Everything in this block, including IOException and JsonDataException from reading, goes
    // through the catch below and is rethrown as-is.
    try {
      // each cleared bit marks a parameter that was present in the JSON
      int mask0 = -1;
      // A placeholder that is passed along when the key is absent, in which case the mask bit for
      // expiration stays set.
      Integer expiration = 0;
      reader.beginObject();
      CredentialsRequest cred = null;
      List<ValueResponseDescription> items = null;
      while (reader.hasNext()) {
        int index = reader.selectName(options);
        switch (index) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            cred = credentialsRequestAdapter.fromJson(reader);
            if (cred == null) {
              throw Util.unexpectedNull("cred", "cred", reader);
            }
            break;
          case 1:
            items = listOfValueResponseDescriptionAdapter.fromJson(reader);
            if (items == null) {
              throw Util.unexpectedNull("items", "items", reader);
            }
            break;
          case 2:
            expiration = intAdapter.fromJson(reader);
            if (expiration == null) {
              throw Util.unexpectedNull("expiration", "expiration", reader);
            }
            // 0xFFFFFFFB is -1 with bit 2 cleared, and bit 2 is the parameter position of
            // expiration (0 is cred, 1 is items, 2 is expiration).
            mask0 = mask0 & 0xFFFFFFFB;
            break;
          default:
            break;
        }
      }
      reader.endObject();
      // If expiration was present, the mask is 0xFFFFFFFB and the direct constructor runs. If it
      // was absent, the mask is still -1, so the reflective path passes [cred, items, 0, -1,
      // null]. cred and items are checked on both paths.
      if (mask0 == 0xFFFFFFFB) {
        if (cred == null) {
          throw Util.missingProperty("cred", "cred", reader);
        }
        if (items == null) {
          throw Util.missingProperty("items", "items", reader);
        }
        return new SetValuesRequest(cred, items, expiration.intValue());
      } else {
        Constructor<SetValuesRequest> localConstructor = this.constructorRef;
        if (localConstructor == null) {
          // The parameter list must match the mask-taking constructor exactly: the three field
          // types, then an int mask, then the DEFAULT_CONSTRUCTOR_MARKER type. A mismatch throws
          // NoSuchMethodException on the first read that lacks expiration.
          localConstructor =
              this.constructorRef = SetValuesRequest.class.getDeclaredConstructor(
              CredentialsRequest.class, java.util.List.class,
              Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        }
        Object[] constructorArgs = new Object[5];
        if (cred == null) {
          throw Util.missingProperty("cred", "cred", reader);
        }
        constructorArgs[0] = cred;
        if (items == null) {
          throw Util.missingProperty("items", "items", reader);
        }
        constructorArgs[1] = items;
        constructorArgs[2] = expiration;
        constructorArgs[3] = mask0;
        // The marker slot only tells the constructor signatures apart, and it is passed as null.
        constructorArgs[4] = null;
        SetValuesRequest localInstance = localConstructor.newInstance(constructorArgs);
        return localInstance;
      }
    } catch (Throwable thrown) {
      // reflection exceptions propagate unchanged, without being declared
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, SetValuesRequest value_) throws IOException {
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("cred");
    credentialsRequestAdapter.toJson(writer, value_.getCred());
    writer.name("items");
    listOfValueResponseDescriptionAdapter.toJson(writer, value_.getItems());
    writer.name("expiration");
    intAdapter.toJson(writer, value_.getExpiration());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("GeneratedJsonAdapter(SetValuesRequest)");
    return builder.toString();
  }

  /**
   * Casting to the type variable T is unchecked, so the throw compiles without declaring checked
   * exceptions. At the call site T is inferred as RuntimeException, and no value is ever actually
   * returned.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
