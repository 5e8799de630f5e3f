/*
 * Maps PagingRequest to a JSON object with the keys cred, count and offset, where the request's
 * credentials property is stored under the shorter JSON name cred. The constructor fetches a
 * CredentialsRequest adapter and a primitive int adapter from Moshi. fromJson gathers the three
 * values in any order and requires all of them, and toJson writes them back as cred, count and
 * offset.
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

public final class PagingRequestJsonAdapter extends JsonAdapter<PagingRequest> {
  /**
   * These are JSON names, not property names: index 0, cred, feeds the credentials property.
   */
  private final JsonReader.Options options = JsonReader.Options.of("cred", "count", "offset");

  private final JsonAdapter<CredentialsRequest> credentialsRequestAdapter;

  private final JsonAdapter<Integer> intAdapter;

  public PagingRequestJsonAdapter(Moshi moshi) {
    this.credentialsRequestAdapter =
        moshi.adapter(cz.jalvanix.websupervisor.model.api.request.CredentialsRequest.class,
        EmptySet.INSTANCE, "credentials");
    // A single int adapter handles both count and offset.
    this.intAdapter =
        moshi.adapter(java.lang.Integer.TYPE, EmptySet.INSTANCE, "count");
  }

  @Override
  public PagingRequest fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    Integer __count = null;
    Integer __offset = null;
    CredentialsRequest __credentials = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          __credentials = credentialsRequestAdapter.fromJson(reader);
          if (__credentials == null) {
            // The error carries both names, the property credentials first and the JSON key cred
            // second, so a report can be traced to the key actually present in the input.
            throw Util.unexpectedNull("credentials", "cred", reader);
          }
          break;
        case 1:
          __count = intAdapter.fromJson(reader);
          if (__count == null) {
            throw Util.unexpectedNull("count", "count", reader);
          }
          break;
        case 2:
          __offset = intAdapter.fromJson(reader);
          if (__offset == null) {
            throw Util.unexpectedNull("offset", "offset", reader);
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // All three keys are required and none has a default, so the input {"cred":{...},"count":10}
    // passes this check and then fails on offset.
    if (__credentials == null) {
      throw Util.missingProperty("credentials", "cred", reader);
    }
    if (__count == null) {
      throw Util.missingProperty("count", "count", reader);
    }
    if (__offset == null) {
      throw Util.missingProperty("offset", "offset", reader);
    }
    // Unboxing happens here, and the checks above guarantee that both Integers are non-null.
    return new PagingRequest(__credentials, __count.intValue(), __offset.intValue());
  }

  @Override
  public void toJson(JsonWriter writer, PagingRequest value_) throws IOException {
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("cred");
    credentialsRequestAdapter.toJson(writer, value_.getCredentials());
    writer.name("count");
    intAdapter.toJson(writer, value_.getCount());
    writer.name("offset");
    intAdapter.toJson(writer, value_.getOffset());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("GeneratedJsonAdapter(PagingRequest)");
    return builder.toString();
  }
}
