/*
 * Converts HistoryRequest objects to and from a JSON object with eight keys, and every key must be
 * present and non-null when reading. The constructor gets one Moshi adapter for each distinct
 * field type and keeps it for reuse. fromJson streams the object key by key into locals, checks
 * that each was seen, and then calls the HistoryRequest constructor. toJson writes the same eight
 * keys back in a fixed order using the getters.
 */
package cz.jalvanix.websupervisor.model.api.request;

import cz.jalvanix.websupervisor.model.api.model.ValueDescription;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class HistoryRequestJsonAdapter extends JsonAdapter<HistoryRequest> {
  /**
   * Key order here fixes the index that selectName returns, so each position must match its case
   * label in fromJson: cred is 0 and cacheItemIds is 7. Adding a key means appending it here and
   * adding a matching case.
   */
  private final JsonReader.Options options = JsonReader.Options.of("cred", "itemOffset", "valueOffset", "valueCount",
      "from", "to", "historyType", "cacheItemIds");

  private final JsonAdapter<CredentialsRequest> credentialsRequestAdapter;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<List<ValueDescription>> listOfValueDescriptionAdapter;

  public HistoryRequestJsonAdapter(Moshi moshi) {
    this.credentialsRequestAdapter =
        moshi.adapter(cz.jalvanix.websupervisor.model.api.request.CredentialsRequest.class,
        EmptySet.INSTANCE, "cred");
    // Requested for primitive int (Integer.TYPE), this one adapter serves itemOffset, valueOffset
    // and valueCount, even though it is labelled with the first of them.
    this.intAdapter =
        moshi.adapter(java.lang.Integer.TYPE, EmptySet.INSTANCE, "itemOffset");
    // Shared by from, to and historyType; EmptySet means no qualifier annotations apply.
    this.stringAdapter =
        moshi.adapter(java.lang.String.class, EmptySet.INSTANCE, "from");
    this.listOfValueDescriptionAdapter =
        moshi.adapter(Types.newParameterizedType(java.util.List.class,
        cz.jalvanix.websupervisor.model.api.model.ValueDescription.class), EmptySet.INSTANCE,
        "cacheItemIds");
  }

  @Override
  public HistoryRequest fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    Integer __itemOffset = null;
    Integer __valueOffset = null;
    Integer __valueCount = null;
    String __from = null;
    String __to = null;
    String __historyType = null;
    List<ValueDescription> __cacheItemIds = null;
    CredentialsRequest __cred = null;
    // Keys may arrive in any order, and if a key repeats, its later value overwrites the earlier
    // one.
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        // A name not listed in options yields -1, and both the name and its whole value, even a
        // nested object, are skipped, so unknown keys do not fail the read.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          __cred = credentialsRequestAdapter.fromJson(reader);
          // An explicit JSON null for a known key fails at once with a JsonDataException naming
          // the key, before the rest of the object is read.
          if (__cred == null) {
            throw Util.unexpectedNull("cred", "cred", reader);
          }
          break;
        case 1:
          __itemOffset = intAdapter.fromJson(reader);
          if (__itemOffset == null) {
            throw Util.unexpectedNull("itemOffset", "itemOffset", reader);
          }
          break;
        case 2:
          __valueOffset = intAdapter.fromJson(reader);
          if (__valueOffset == null) {
            throw Util.unexpectedNull("valueOffset", "valueOffset", reader);
          }
          break;
        case 3:
          __valueCount = intAdapter.fromJson(reader);
          if (__valueCount == null) {
            throw Util.unexpectedNull("valueCount", "valueCount", reader);
          }
          break;
        case 4:
          __from = stringAdapter.fromJson(reader);
          if (__from == null) {
            throw Util.unexpectedNull("from", "from", reader);
          }
          break;
        case 5:
          __to = stringAdapter.fromJson(reader);
          if (__to == null) {
            throw Util.unexpectedNull("to", "to", reader);
          }
          break;
        case 6:
          __historyType = stringAdapter.fromJson(reader);
          if (__historyType == null) {
            throw Util.unexpectedNull("historyType", "historyType", reader);
          }
          break;
        case 7:
          __cacheItemIds = listOfValueDescriptionAdapter.fromJson(reader);
          if (__cacheItemIds == null) {
            throw Util.unexpectedNull("cacheItemIds", "cacheItemIds", reader);
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // After the object closes, any key that never appeared is reported as missing. The checks run
    // in field order, so if both cred and from are absent, the error names cred.
    if (__cred == null) {
      throw Util.missingProperty("cred", "cred", reader);
    }
    if (__itemOffset == null) {
      throw Util.missingProperty("itemOffset", "itemOffset", reader);
    }
    if (__valueOffset == null) {
      throw Util.missingProperty("valueOffset", "valueOffset", reader);
    }
    if (__valueCount == null) {
      throw Util.missingProperty("valueCount", "valueCount", reader);
    }
    if (__from == null) {
      throw Util.missingProperty("from", "from", reader);
    }
    if (__to == null) {
      throw Util.missingProperty("to", "to", reader);
    }
    if (__historyType == null) {
      throw Util.missingProperty("historyType", "historyType", reader);
    }
    if (__cacheItemIds == null) {
      throw Util.missingProperty("cacheItemIds", "cacheItemIds", reader);
    }
    // The boxed offsets and count are unboxed here, and the checks above guarantee that none of
    // them is null.
    return new HistoryRequest(__cred, __itemOffset.intValue(), __valueOffset.intValue(),
        __valueCount.intValue(), __from, __to, __historyType, __cacheItemIds);
  }

  @Override
  public void toJson(JsonWriter writer, HistoryRequest value_) throws IOException {
    // Writing a null request is refused instead of producing JSON null; otherwise the keys are
    // written in the same order as the options list.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("cred");
    credentialsRequestAdapter.toJson(writer, value_.getCred());
    writer.name("itemOffset");
    intAdapter.toJson(writer, value_.getItemOffset());
    writer.name("valueOffset");
    intAdapter.toJson(writer, value_.getValueOffset());
    writer.name("valueCount");
    intAdapter.toJson(writer, value_.getValueCount());
    writer.name("from");
    stringAdapter.toJson(writer, value_.getFrom());
    writer.name("to");
    stringAdapter.toJson(writer, value_.getTo());
    writer.name("historyType");
    stringAdapter.toJson(writer, value_.getHistoryType());
    writer.name("cacheItemIds");
    listOfValueDescriptionAdapter.toJson(writer, value_.getCacheItemIds());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("GeneratedJsonAdapter(HistoryRequest)");
    return builder.toString();
  }
}
