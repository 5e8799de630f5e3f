/*
 * Maps LoginWithAzureTokenRequest to and from a JSON object holding two required strings, token
 * and globalId, both handled by a single string adapter obtained from Moshi. Reading collects the
 * two values in any order, skips unknown keys and then builds the request. Writing emits token and
 * then globalId.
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

public final class LoginWithAzureTokenRequestJsonAdapter extends JsonAdapter<LoginWithAzureTokenRequest> {
  /**
   * Index 0 is token and index 1 is globalId, and the switch in fromJson depends on this order.
   */
  private final JsonReader.Options options = JsonReader.Options.of("token", "globalId");

  private final JsonAdapter<String> stringAdapter;

  public LoginWithAzureTokenRequestJsonAdapter(Moshi moshi) {
    this.stringAdapter =
        moshi.adapter(java.lang.String.class, EmptySet.INSTANCE, "token");
  }

  @Override
  public LoginWithAzureTokenRequest fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String __token = null;
    String __globalId = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          __token = stringAdapter.fromJson(reader);
          // A null value fails at once with a JsonDataException that names the key.
          if (__token == null) {
            throw Util.unexpectedNull("token", "token", reader);
          }
          break;
        case 1:
          __globalId = stringAdapter.fromJson(reader);
          if (__globalId == null) {
            throw Util.unexpectedNull("globalId", "globalId", reader);
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // Absence is checked after the object closes: the input {"token":"a"} gets through the loop
    // and then fails here on globalId.
    if (__token == null) {
      throw Util.missingProperty("token", "token", reader);
    }
    if (__globalId == null) {
      throw Util.missingProperty("globalId", "globalId", reader);
    }
    return new LoginWithAzureTokenRequest(__token, __globalId);
  }

  @Override
  public void toJson(JsonWriter writer, LoginWithAzureTokenRequest value_) throws IOException {
    // A null request throws NullPointerException with the given message instead of producing
    // output.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("token");
    stringAdapter.toJson(writer, value_.getToken());
    writer.name("globalId");
    stringAdapter.toJson(writer, value_.getGlobalId());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("GeneratedJsonAdapter(LoginWithAzureTokenRequest)");
    return builder.toString();
  }
}
