/*
 * Converts a ControlBreaker to and from a JSON object with the capitalised keys CmdEnabled and
 * CurrState. Both keys are required and non-null. CmdEnabled is read as a string, not a boolean.
 * CurrState goes through Moshi's adapter for the BreakerState enum, which matches constant names
 * such as Open and Closed. fromJson skips unknown keys and checks for missing ones after
 * endObject; toJson writes both keys in that order.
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

public final class ControlBreakerJsonAdapter extends JsonAdapter<ControlBreaker> {
  /**
   * Matching is by exact name, so "cmdEnabled" in lower case would fall into the skipped -1 case
   * and then fail as missing.
   */
  private final JsonReader.Options options = JsonReader.Options.of(
      "CmdEnabled", "CurrState");

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<BreakerState> breakerStateAdapter;

  public ControlBreakerJsonAdapter(Moshi moshi) {
    stringAdapter = moshi.adapter(String.class,
      EmptySet.INSTANCE, "CmdEnabled");
    breakerStateAdapter = moshi.adapter(BreakerState.class,
      EmptySet.INSTANCE, "CurrState");
  }

  @Override
  public ControlBreaker fromJson(JsonReader reader) throws IOException {
    String CmdEnabled = null;
    BreakerState CurrState = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          CmdEnabled = stringAdapter.fromJson(reader);
          if (CmdEnabled == null) {
            throw Util.unexpectedNull("CmdEnabled", "CmdEnabled", reader);
          }
          break;
        case 1:
          // A string that matches no BreakerState constant makes the enum adapter throw. A JSON
          // null reaches the check below.
          CurrState = breakerStateAdapter.fromJson(reader);
          if (CurrState == null) {
            throw Util.unexpectedNull("CurrState", "CurrState", reader);
          }
          break;
        // Unknown keys are skipped along with their values.
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    if (CmdEnabled == null) {
      throw Util.missingProperty("CmdEnabled", "CmdEnabled", reader);
    }
    String CmdEnabled_ = CmdEnabled;
    // For example, {"CmdEnabled":"1"} parses without error up to here, then fails because
    // CurrState is missing.
    if (CurrState == null) {
      throw Util.missingProperty("CurrState", "CurrState", reader);
    }
    BreakerState CurrState_ = CurrState;

    return new ControlBreaker(CmdEnabled_, CurrState_);
  }

  @Override
  public void toJson(JsonWriter writer, ControlBreaker value_) throws IOException {
    // A null ControlBreaker is rejected; callers that need null must use nullSafe().
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.name("CmdEnabled");
    stringAdapter.toJson(writer, value_.getCmdEnabled());

    writer.name("CurrState");
    breakerStateAdapter.toJson(writer, value_.getCurrState());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(ControlBreaker)";
  }
}
