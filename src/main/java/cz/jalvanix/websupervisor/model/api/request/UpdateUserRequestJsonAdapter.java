/*
 * Converts UpdateUserRequest to and from a JSON object with the keys cred, user and company. cred
 * and user are required and must not be JSON null. company may be null or absent, and then stays
 * null. user and company are both read as maps from string keys to arbitrary JSON values, through
 * two adapters requested for the same map type.
 */
package cz.jalvanix.websupervisor.model.api.request;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;
import kotlin.collections.EmptySet;

public final class UpdateUserRequestJsonAdapter
  extends JsonAdapter<UpdateUserRequest>
{
  private final JsonReader.Options options;

  private final JsonAdapter<CredentialsRequest> credentialsRequestAdapter;

  private final JsonAdapter<Map<String, Object>> mapOfStringAnyAdapter;

  private final JsonAdapter<Map<String, Object>> nullableMapOfStringAnyAdapter;

  public UpdateUserRequestJsonAdapter(Moshi moshi)
  {
    this.options = JsonReader.Options.of(new String[] { "cred", "user", "company" });

    this.credentialsRequestAdapter = moshi.adapter(CredentialsRequest.class,
        EmptySet.INSTANCE, "cred");
    
    // The Map<String, Object> type is built at runtime because a generic type cannot be passed as
    // a class literal.
    this
      .mapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class),
      
      EmptySet.INSTANCE, "user");
    
    // Same parameterized type as the user adapter; only the field name passed to Moshi differs.
    this
      .nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class),
      
      EmptySet.INSTANCE, "company");
  }

  @Override
  public UpdateUserRequest fromJson(JsonReader reader) throws IOException
  {
    reader.beginObject();
    
    CredentialsRequest cred = null;
    Map<String, Object> user = null;
    Map<String, Object> company = null;
    
    // Indexes 0 to 2 follow the order of names in options. Unknown keys fall to -1 and are skipped
    // together with their value.
    while (reader.hasNext()) { switch (reader.selectName(this.options))
      {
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
        user = this.mapOfStringAnyAdapter
          .fromJson(reader);if (user == null) {
          throw Util.unexpectedNull("user", "user", reader);
        }
        break;
      // There is no null check here, so an explicit JSON null for company is kept as null. Being
      // the last case, it needs no break.
      case 2: 
        company = this.nullableMapOfStringAnyAdapter
          .fromJson(reader);
      }
    }
    
    reader.endObject();
    
    // Only cred and user are checked after the object ends. An absent company is passed to the
    // constructor as null.
    if (cred == null) {
      throw Util.missingProperty("cred", "cred", reader);
    }
    if (user == null) {
      throw Util.missingProperty("user", "user", reader);
    }
    return new UpdateUserRequest(cred, user, company);
  }

  @Override
  public void toJson(JsonWriter writer, UpdateUserRequest value) throws IOException
  {
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    
    writer.beginObject();
    writer.name("cred");
    this.credentialsRequestAdapter.toJson(writer, value.getCred());
    writer.name("user");
    this.mapOfStringAnyAdapter.toJson(writer, value.getUser());
    // The company name is always written, whatever its value.
    writer.name("company");
    this
      .nullableMapOfStringAnyAdapter.toJson(writer, value.getCompany());
    writer.endObject();
  }

  @Override
  public String toString()
  {
    return "GeneratedJsonAdapter(UpdateUserRequest)";
  }
}
