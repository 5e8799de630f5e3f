/*
 * Maps UnitDetailRequest to a JSON object with two required keys, cred holding a
 * CredentialsRequest and guid holding a string, each handled by an adapter looked up from Moshi in
 * the constructor. fromJson reads keys in any order, skips unknown ones, and builds the request
 * only when both keys were seen with non-null values. toJson writes cred and then guid.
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

public final class UnitDetailRequestJsonAdapter extends JsonAdapter<UnitDetailRequest> {
  /**
   * The positions give selectName's result: cred is 0 and guid is 1.
   */
  private final JsonReader.Options options = JsonReader.Options.of("cred", "guid");

  private final JsonAdapter<CredentialsRequest> credentialsRequestAdapter;

  private final JsonAdapter<String> stringAdapter;

  public UnitDetailRequestJsonAdapter(Moshi moshi) {
    this.credentialsRequestAdapter =
        moshi.adapter(cz.jalvanix.websupervisor.model.api.request.CredentialsRequest.class,
        EmptySet.INSTANCE, "cred");
    this.stringAdapter =
        moshi.adapter(java.lang.String.class, EmptySet.INSTANCE, "guid");
  }

  @Override
  public UnitDetailRequest fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    CredentialsRequest __cred = null;
    String __guid = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          __cred = credentialsRequestAdapter.fromJson(reader);
          if (__cred == null) {
            throw Util.unexpectedNull("cred", "cred", reader);
          }
          break;
        case 1:
          __guid = stringAdapter.fromJson(reader);
          // A JSON null guid is rejected immediately, and the string's content is not validated
          // here.
          if (__guid == null) {
            throw Util.unexpectedNull("guid", "guid", reader);
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // For the input {"guid":"x"}, the loop finishes without cred and this check throws. cred is
    // checked before guid, so if both are missing the error names cred.
    if (__cred == null) {
      throw Util.missingProperty("cred", "cred", reader);
    }
    if (__guid == null) {
      throw Util.missingProperty("guid", "guid", reader);
    }
    return new UnitDetailRequest(__cred, __guid);
  }

  @Override
  public void toJson(JsonWriter writer, UnitDetailRequest value_) throws IOException {
    // Null input is refused rather than written as JSON null.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("cred");
    credentialsRequestAdapter.toJson(writer, value_.getCred());
    writer.name("guid");
    stringAdapter.toJson(writer, value_.getGuid());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("GeneratedJsonAdapter(UnitDetailRequest)");
    return builder.toString();
  }
}
