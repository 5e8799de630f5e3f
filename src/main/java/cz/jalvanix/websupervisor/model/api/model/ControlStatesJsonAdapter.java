/*
 * Converts a ControlStates to and from a JSON object with the keys AllStates, CurrState and
 * RealState. Only AllStates is required: it must be present and non-null, though it may be an
 * empty array. CurrState and RealState share one nullable UnitControlState adapter and stay null
 * when they are missing or explicitly null. toJson writes all three keys in options order.
 */
package cz.jalvanix.websupervisor.model.api.model;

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

public final class ControlStatesJsonAdapter extends JsonAdapter<ControlStates> {
  private final JsonReader.Options options = JsonReader.Options.of(
      "AllStates", "CurrState", "RealState");

  /**
   * Every list element is parsed by whatever adapter Moshi resolves for UnitControlState.
   */
  private final JsonAdapter<List<UnitControlState>> listOfUnitControlStateAdapter;

  /**
   * One adapter serves both CurrState and RealState. The name "CurrState" is only the field name
   * given to the lookup.
   */
  private final JsonAdapter<UnitControlState> nullableUnitControlStateAdapter;

  public ControlStatesJsonAdapter(Moshi moshi) {
    listOfUnitControlStateAdapter = moshi.adapter(Types.newParameterizedType(List.class, UnitControlState.class),
      EmptySet.INSTANCE, "AllStates");
    nullableUnitControlStateAdapter = moshi.adapter(UnitControlState.class,
      EmptySet.INSTANCE, "CurrState");
  }

  @Override
  public ControlStates fromJson(JsonReader reader) throws IOException {
    List<UnitControlState> AllStates = null;
    UnitControlState CurrState = null;
    UnitControlState RealState = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          AllStates = listOfUnitControlStateAdapter.fromJson(reader);
          if (AllStates == null) {
            throw Util.unexpectedNull("AllStates", "AllStates", reader);
          }
          break;
        case 1:
          // No null check here: an explicit null and a missing key both leave CurrState null.
          CurrState = nullableUnitControlStateAdapter.fromJson(reader);
          break;
        case 2:
          RealState = nullableUnitControlStateAdapter.fromJson(reader);
          break;
        // Unknown keys are skipped with their values.
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // For example, {"CurrState":null} fails here because AllStates never appeared.
    if (AllStates == null) {
      throw Util.missingProperty("AllStates", "AllStates", reader);
    }
    List<UnitControlState> AllStates_ = AllStates;

    // CurrState and RealState are passed on as read, so either may be null.
    return new ControlStates(AllStates_, CurrState, RealState);
  }

  @Override
  public void toJson(JsonWriter writer, ControlStates value_) throws IOException {
    // A null ControlStates is rejected; callers that need null must use nullSafe().
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.name("AllStates");
    listOfUnitControlStateAdapter.toJson(writer, value_.getAllStates());

    writer.name("CurrState");
    // Whether null states are still written with their keys depends on the writer's serializeNulls
    // setting.
    nullableUnitControlStateAdapter.toJson(writer, value_.getCurrState());

    writer.name("RealState");
    nullableUnitControlStateAdapter.toJson(writer, value_.getRealState());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(ControlStates)";
  }
}
