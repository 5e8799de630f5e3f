/*
 * Converts an Alarm to and from a JSON object with eight keys. The constructor asks Moshi once for
 * a boolean, a nullable Boolean, an int and two String adapters, and every call reuses them.
 * fromJson reads each known key into a nullable local, skips any unknown key, and after the object
 * closes requires active, protection and colorMode. The other five values are passed to the Alarm
 * constructor as they are, possibly null. toJson writes all eight keys back in one fixed order.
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

public final class AlarmJsonAdapter extends JsonAdapter<Alarm> {
  /**
   * selectName returns a key's position in this list, so the case numbers in fromJson must follow
   * this order; for example "prefix" is index 3. Reordering the list without the switch would put
   * values into the wrong locals.
   */
  private final JsonReader.Options options = JsonReader.Options.of(
      "active", "confirmed", "protection", "prefix", "reason", "faultCode", "occurred", "colorMode");

  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Built from Boolean.class rather than boolean.class, so a JSON null for "confirmed" is kept as
   * null instead of being rejected.
   */
  private final JsonAdapter<Boolean> nullableBooleanAdapter;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<String> stringAdapter;

  public AlarmJsonAdapter(Moshi moshi) {
    booleanAdapter = moshi.adapter(boolean.class,
      EmptySet.INSTANCE, "active");
    nullableBooleanAdapter = moshi.adapter(Boolean.class,
      EmptySet.INSTANCE, "confirmed");
    intAdapter = moshi.adapter(int.class,
      EmptySet.INSTANCE, "protection");
    // One nullable String adapter serves prefix, reason, faultCode and occurred; the name "prefix"
    // is only the field name passed to the lookup.
    nullableStringAdapter = moshi.adapter(String.class,
      EmptySet.INSTANCE, "prefix");
    stringAdapter = moshi.adapter(String.class,
      EmptySet.INSTANCE, "colorMode");
  }

  @Override
  public Alarm fromJson(JsonReader reader) throws IOException {
    // Each local starts as null, meaning the key has not been seen yet. Boxed types are used so
    // that "absent" stays distinct from false or 0.
    Boolean active = null;
    Boolean confirmed = null;
    Integer protection = null;
    String prefix = null;
    String reason = null;
    String faultCode = null;
    String occurred = null;
    String colorMode = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          active = booleanAdapter.fromJson(reader);
          // A required key that is present with a JSON null fails at once, and the error names
          // both the property and the JSON key.
          if (active == null) {
            throw Util.unexpectedNull("active", "active", reader);
          }
          break;
        case 1:
          confirmed = nullableBooleanAdapter.fromJson(reader);
          break;
        case 2:
          protection = intAdapter.fromJson(reader);
          if (protection == null) {
            throw Util.unexpectedNull("protection", "protection", reader);
          }
          break;
        case 3:
          prefix = nullableStringAdapter.fromJson(reader);
          break;
        case 4:
          reason = nullableStringAdapter.fromJson(reader);
          break;
        case 5:
          faultCode = nullableStringAdapter.fromJson(reader);
          break;
        case 6:
          occurred = nullableStringAdapter.fromJson(reader);
          break;
        case 7:
          colorMode = stringAdapter.fromJson(reader);
          if (colorMode == null) {
            throw Util.unexpectedNull("colorMode", "colorMode", reader);
          }
          break;
        // -1 means the name is not in options. Both skips are needed to step over the key and its
        // whole value, so the next hasNext lands on a name.
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Required keys that never appeared fail here with missingProperty. For example,
    // {"active":true,"colorMode":"x"} fails on protection. If a key repeats, the last value read
    // wins.
    if (active == null) {
      throw Util.missingProperty("active", "active", reader);
    }
    boolean active_ = active;
    if (protection == null) {
      throw Util.missingProperty("protection", "protection", reader);
    }
    int protection_ = protection;
    if (colorMode == null) {
      throw Util.missingProperty("colorMode", "colorMode", reader);
    }
    String colorMode_ = colorMode;

    return new Alarm(active_, confirmed, protection_, prefix, reason, faultCode, occurred, colorMode_);
  }

  @Override
  public void toJson(JsonWriter writer, Alarm value_) throws IOException {
    // A null Alarm is rejected; callers that need null must use nullSafe().
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.name("active");
    booleanAdapter.toJson(writer, value_.getActive());

    writer.name("confirmed");
    // For the nullable fields, whether a null value is still written with its key depends on the
    // writer's serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value_.getConfirmed());

    writer.name("protection");
    intAdapter.toJson(writer, value_.getProtection());

    writer.name("prefix");
    nullableStringAdapter.toJson(writer, value_.getPrefix());

    writer.name("reason");
    nullableStringAdapter.toJson(writer, value_.getReason());

    writer.name("faultCode");
    nullableStringAdapter.toJson(writer, value_.getFaultCode());

    writer.name("occurred");
    nullableStringAdapter.toJson(writer, value_.getOccurred());

    writer.name("colorMode");
    stringAdapter.toJson(writer, value_.getColorMode());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(Alarm)";
  }
}
