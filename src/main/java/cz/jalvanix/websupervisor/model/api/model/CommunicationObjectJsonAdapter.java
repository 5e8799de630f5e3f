/*
 * Converts a CommunicationObject to and from a JSON object with the keys guid, ge, md and wsvType.
 * The short keys "ge" and "md" fill the properties graphEnabled and valueFormatDescription. guid,
 * ge and md are required and non-null, while wsvType may be absent or null. fromJson collects the
 * values, skips unknown keys, then checks the required ones; toJson writes all four keys in
 * options order.
 */
package cz.jalvanix.websupervisor.model.api.model;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class CommunicationObjectJsonAdapter extends JsonAdapter<CommunicationObject> {
  /**
   * The case numbers follow this list: "ge" is 1 and "md" is 2.
   */
  private final JsonReader.Options options = JsonReader.Options.of(
      "guid", "ge", "md", "wsvType");

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * The nested "md" object is parsed by whatever adapter Moshi resolves for
   * ValueFormatDescription.
   */
  private final JsonAdapter<ValueFormatDescription> valueFormatDescriptionAdapter;

  /**
   * Kept separate from stringAdapter because wsvType takes a JSON null instead of rejecting it.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  public CommunicationObjectJsonAdapter(Moshi moshi) {
    stringAdapter = moshi.adapter(String.class,
      EmptySet.INSTANCE, "guid");
    booleanAdapter = moshi.adapter(boolean.class,
      EmptySet.INSTANCE, "graphEnabled");
    valueFormatDescriptionAdapter = moshi.adapter(ValueFormatDescription.class,
      EmptySet.INSTANCE, "valueFormatDescription");
    nullableStringAdapter = moshi.adapter(String.class,
      EmptySet.INSTANCE, "wsvType");
  }

  @Override
  public CommunicationObject fromJson(JsonReader reader) throws IOException {
    String guid = null;
    // Boxed so that a missing "ge" can be told apart from false.
    Boolean graphEnabled = null;
    ValueFormatDescription valueFormatDescription = null;
    String wsvType = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          guid = stringAdapter.fromJson(reader);
          if (guid == null) {
            throw Util.unexpectedNull("guid", "guid", reader);
          }
          break;
        case 1:
          graphEnabled = booleanAdapter.fromJson(reader);
          if (graphEnabled == null) {
            // Errors name the property and the short JSON key together, for example graphEnabled
            // and ge.
            throw Util.unexpectedNull("graphEnabled", "ge", reader);
          }
          break;
        case 2:
          valueFormatDescription = valueFormatDescriptionAdapter.fromJson(reader);
          if (valueFormatDescription == null) {
            throw Util.unexpectedNull("valueFormatDescription", "md", reader);
          }
          break;
        case 3:
          // No null check here: an explicit null and an absent key both leave wsvType null.
          wsvType = nullableStringAdapter.fromJson(reader);
          break;
        // Unknown keys are skipped with their values.
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (guid == null) {
      throw Util.missingProperty("guid", "guid", reader);
    }
    String guid_ = guid;
    // For example, {"guid":"a","md":{}} gets past guid and then fails here because "ge" never
    // appeared.
    if (graphEnabled == null) {
      throw Util.missingProperty("graphEnabled", "ge", reader);
    }
    boolean graphEnabled_ = graphEnabled;
    if (valueFormatDescription == null) {
      throw Util.missingProperty("valueFormatDescription", "md", reader);
    }
    ValueFormatDescription valueFormatDescription_ = valueFormatDescription;

    // wsvType is passed as read, so it may be null.
    return new CommunicationObject(guid_, graphEnabled_, valueFormatDescription_, wsvType);
  }

  @Override
  public void toJson(JsonWriter writer, CommunicationObject value_) throws IOException {
    // A null CommunicationObject is rejected; callers that need null must use nullSafe().
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.name("guid");
    stringAdapter.toJson(writer, value_.getGuid());

    writer.name("ge");
    booleanAdapter.toJson(writer, value_.getGraphEnabled());

    writer.name("md");
    valueFormatDescriptionAdapter.toJson(writer, value_.getValueFormatDescription());

    writer.name("wsvType");
    // Whether a null wsvType is still written with its key depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value_.getWsvType());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(CommunicationObject)";
  }
}
