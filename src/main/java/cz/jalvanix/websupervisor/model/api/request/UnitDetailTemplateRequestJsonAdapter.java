/*
 * Converts UnitDetailTemplateRequest to and from a JSON object with the keys cred, guid, count and
 * offset, each value handled by an adapter obtained from the Moshi instance in the constructor.
 * Reading stores each key in a local, skips unknown keys, and builds the request only after the
 * object is closed and all four keys were seen. Writing emits all four keys in a fixed order.
 */
package cz.jalvanix.websupervisor.model.api.request;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import kotlin.collections.EmptySet;

public final class UnitDetailTemplateRequestJsonAdapter
  extends JsonAdapter<UnitDetailTemplateRequest>
{
  private final JsonReader.Options options;

  private final JsonAdapter<CredentialsRequest> credentialsRequestAdapter;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> intAdapter;

  public UnitDetailTemplateRequestJsonAdapter(Moshi moshi)
  {
    // The order of names here fixes the indexes that selectName returns, so cases 0 to 3 in
    // fromJson must stay in step with it.
    this.options = JsonReader.Options.of(new String[] { "cred", "guid", "count", "offset" });

    this.credentialsRequestAdapter = moshi.adapter(CredentialsRequest.class,
        EmptySet.INSTANCE, "cred");
    
    this.stringAdapter = moshi.adapter(String.class,
        EmptySet.INSTANCE, "guid");
    
    // One int adapter is shared by count and offset.
    this.intAdapter = moshi.adapter(Integer.TYPE,
        EmptySet.INSTANCE, "count");
  }

  @Override
  public UnitDetailTemplateRequest fromJson(JsonReader reader) throws IOException
  {
    reader.beginObject();
    
    CredentialsRequest cred = null;
    String guid = null;
    Integer count = null;
    Integer offset = null;
    
    // selectName gives the index of a known key or -1. If a key is repeated in the input, it is
    // read again and its last value wins.
    while (reader.hasNext()) { switch (reader.selectName(this.options))
      {
      // An unknown key is skipped together with its whole value, so extra fields in the payload
      // are ignored rather than rejected.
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
        guid = this.stringAdapter.fromJson(reader);if (guid == null) {
          throw Util.unexpectedNull("guid", "guid", reader);
        }
        break;
      case 2: 
        count = this.intAdapter.fromJson(reader);if (count == null) {
          throw Util.unexpectedNull("count", "count", reader);
        }
        break;
      case 3: 
        offset = this.intAdapter.fromJson(reader);if (offset == null) {
          throw Util.unexpectedNull("offset", "offset", reader);
        }

        break;
      }
      
    }
    reader.endObject();
    
    // A key absent from the object leaves its local null, which is reported as a missing property.
    // This differs from the unexpected-null error thrown above when the key is present with a null
    // value.
    if (cred == null) {
      throw Util.missingProperty("cred", "cred", reader);
    }
    if (guid == null) {
      throw Util.missingProperty("guid", "guid", reader);
    }
    if (count == null) {
      throw Util.missingProperty("count", "count", reader);
    }
    int i = count.intValue();
    
    if (offset == null) {
      throw Util.missingProperty("offset", "offset", reader);
    }
    int j = offset.intValue();
    
    return new UnitDetailTemplateRequest(cred, guid, i, j);
  }

  @Override
  public void toJson(JsonWriter writer, UnitDetailTemplateRequest value) throws IOException
  {
    // A null request is refused here. A caller that needs null output must use the nullSafe
    // wrapper named in the message.
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    
    writer.beginObject();
    writer.name("cred");
    this.credentialsRequestAdapter.toJson(writer, value.getCred());
    writer.name("guid");
    this.stringAdapter.toJson(writer, value.getGuid());
    writer.name("count");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getCount()));
    writer.name("offset");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getOffset()));
    writer.endObject();
  }

  @Override
  public String toString()
  {
    return "GeneratedJsonAdapter(UnitDetailTemplateRequest)";
  }
}
