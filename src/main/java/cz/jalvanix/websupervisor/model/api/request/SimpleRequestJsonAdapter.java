/*
 * Reads and writes SimpleRequest as a JSON object with one required key, cred, whose
 * CredentialsRequest value goes through an adapter obtained from Moshi when this adapter is built.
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

public final class SimpleRequestJsonAdapter extends JsonAdapter<SimpleRequest> {
  private final JsonReader.Options options = JsonReader.Options.of("cred");

  private final JsonAdapter<CredentialsRequest> credentialsRequestAdapter;

  public SimpleRequestJsonAdapter(Moshi moshi) {
    this.credentialsRequestAdapter =
        moshi.adapter(cz.jalvanix.websupervisor.model.api.request.CredentialsRequest.class,
        EmptySet.INSTANCE, "cred");
  }

  @Override
  public SimpleRequest fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    CredentialsRequest __cred = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        // Any key other than cred is skipped together with its value.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          __cred = credentialsRequestAdapter.fromJson(reader);
          // The input "cred": null fails here with a JsonDataException, while a missing cred fails
          // after endObject; if cred repeats, the last value wins.
          if (__cred == null) {
            throw Util.unexpectedNull("cred", "cred", reader);
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // An empty object {} reaches this check and fails, because cred has no default.
    if (__cred == null) {
      throw Util.missingProperty("cred", "cred", reader);
    }
    return new SimpleRequest(__cred);
  }

  @Override
  public void toJson(JsonWriter writer, SimpleRequest value_) throws IOException {
    // Writing a null SimpleRequest throws NullPointerException; otherwise the output is always an
    // object containing only cred.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("cred");
    credentialsRequestAdapter.toJson(writer, value_.getCred());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("GeneratedJsonAdapter(SimpleRequest)");
    return builder.toString();
  }
}
