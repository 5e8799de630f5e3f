/*
 * Converts ApiUserRight to and from a JSON object with a boolean "enabled" and a string "rule".
 * Both keys are required and non-null. fromJson skips unknown keys and checks that both keys are
 * present only after the object closes. toJson always writes them in the order enabled, rule.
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

public final class ApiUserRightJsonAdapter extends JsonAdapter<ApiUserRight> {
  /**
   * The order here fixes the case numbers: "enabled" is 0 and "rule" is 1.
   */
  private final JsonReader.Options options = JsonReader.Options.of(
      "enabled", "rule");

  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<String> stringAdapter;

  public ApiUserRightJsonAdapter(Moshi moshi) {
    booleanAdapter = moshi.adapter(boolean.class,
      EmptySet.INSTANCE, "enabled");
    stringAdapter = moshi.adapter(String.class,
      EmptySet.INSTANCE, "rule");
  }

  @Override
  public ApiUserRight fromJson(JsonReader reader) throws IOException {
    Boolean enabled = null;
    String rule = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          enabled = booleanAdapter.fromJson(reader);
          // Rejects an explicit JSON null for a required field; an absent key is caught after
          // endObject instead.
          if (enabled == null) {
            throw Util.unexpectedNull("enabled", "enabled", reader);
          }
          break;
        case 1:
          rule = stringAdapter.fromJson(reader);
          if (rule == null) {
            throw Util.unexpectedNull("rule", "rule", reader);
          }
          break;
        // Any other key is consumed with its value, so that extra fields sent by the server are
        // ignored.
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // For example, {"rule":"x"} parses without error up to this check, then fails because enabled
    // is missing.
    if (enabled == null) {
      throw Util.missingProperty("enabled", "enabled", reader);
    }
    boolean enabled_ = enabled;
    if (rule == null) {
      throw Util.missingProperty("rule", "rule", reader);
    }
    String rule_ = rule;

    return new ApiUserRight(enabled_, rule_);
  }

  @Override
  public void toJson(JsonWriter writer, ApiUserRight value_) throws IOException {
    // Null is not accepted here; nullSafe() must wrap the adapter to allow it.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.name("enabled");
    booleanAdapter.toJson(writer, value_.getEnabled());

    writer.name("rule");
    stringAdapter.toJson(writer, value_.getRule());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(ApiUserRight)";
  }
}
