/*
 * Converts a ComapGroup to and from a JSON object with seven keys, every one of them required and
 * non-null. The constructor resolves four adapters from Moshi: String, double, List of String and
 * List of CommunicationObject. Each nested list element is handled by the adapter Moshi supplies
 * for its element type. fromJson checks for a JSON null as soon as it reads each value, and checks
 * for missing keys only after endObject. toJson writes the seven keys in the same order as
 * options.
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

public final class ComapGroupJsonAdapter extends JsonAdapter<ComapGroup> {
  /**
   * A key's position here is the case number in fromJson, so "unitGuids" is 5 and
   * "wsCommunicationObjects" is 6.
   */
  private final JsonReader.Options options = JsonReader.Options.of(
      "guid", "groupType", "latitude", "longitude", "name", "unitGuids", "wsCommunicationObjects");

  /**
   * A single String adapter serves guid, groupType and name, since all three are required strings.
   */
  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Double> doubleAdapter;

  private final JsonAdapter<List<String>> listOfStringAdapter;

  private final JsonAdapter<List<CommunicationObject>> listOfCommunicationObjectAdapter;

  public ComapGroupJsonAdapter(Moshi moshi) {
    stringAdapter = moshi.adapter(String.class,
      EmptySet.INSTANCE, "guid");
    // A single double adapter serves both latitude and longitude.
    doubleAdapter = moshi.adapter(double.class,
      EmptySet.INSTANCE, "latitude");
    // Types.newParameterizedType gives Moshi the full List<String> type so it can build a list
    // adapter with String elements. Passing List.class alone would lose the element type.
    listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class),
      EmptySet.INSTANCE, "unitGuids");
    // Every element of the list is parsed by whatever adapter Moshi resolves for
    // CommunicationObject, so that adapter's required-field rules apply to each element.
    listOfCommunicationObjectAdapter = moshi.adapter(Types.newParameterizedType(List.class, CommunicationObject.class),
      EmptySet.INSTANCE, "wsCommunicationObjects");
  }

  @Override
  public ComapGroup fromJson(JsonReader reader) throws IOException {
    String guid = null;
    String groupType = null;
    // Boxed Double lets null mean "not read yet". A real 0.0 coordinate is still a valid value.
    Double latitude = null;
    Double longitude = null;
    String name = null;
    List<String> unitGuids = null;
    List<CommunicationObject> wsCommunicationObjects = null;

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
          groupType = stringAdapter.fromJson(reader);
          if (groupType == null) {
            throw Util.unexpectedNull("groupType", "groupType", reader);
          }
          break;
        case 2:
          latitude = doubleAdapter.fromJson(reader);
          if (latitude == null) {
            throw Util.unexpectedNull("latitude", "latitude", reader);
          }
          break;
        case 3:
          longitude = doubleAdapter.fromJson(reader);
          if (longitude == null) {
            throw Util.unexpectedNull("longitude", "longitude", reader);
          }
          break;
        case 4:
          name = stringAdapter.fromJson(reader);
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader);
          }
          break;
        case 5:
          unitGuids = listOfStringAdapter.fromJson(reader);
          // An empty array [] is not null and is accepted. Only a JSON null fails here.
          if (unitGuids == null) {
            throw Util.unexpectedNull("unitGuids", "unitGuids", reader);
          }
          break;
        case 6:
          wsCommunicationObjects = listOfCommunicationObjectAdapter.fromJson(reader);
          if (wsCommunicationObjects == null) {
            throw Util.unexpectedNull("wsCommunicationObjects", "wsCommunicationObjects", reader);
          }
          break;
        // Unknown keys are skipped together with their whole value, even if that value is a nested
        // object or array.
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // Required fields are checked in declaration order, so an object missing both guid and name
    // reports guid first.
    if (guid == null) {
      throw Util.missingProperty("guid", "guid", reader);
    }
    String guid_ = guid;
    if (groupType == null) {
      throw Util.missingProperty("groupType", "groupType", reader);
    }
    String groupType_ = groupType;
    if (latitude == null) {
      throw Util.missingProperty("latitude", "latitude", reader);
    }
    // This unboxing is safe only because the null check above has already thrown for a missing
    // latitude.
    double latitude_ = latitude;
    if (longitude == null) {
      throw Util.missingProperty("longitude", "longitude", reader);
    }
    double longitude_ = longitude;
    if (name == null) {
      throw Util.missingProperty("name", "name", reader);
    }
    String name_ = name;
    if (unitGuids == null) {
      throw Util.missingProperty("unitGuids", "unitGuids", reader);
    }
    List<String> unitGuids_ = unitGuids;
    if (wsCommunicationObjects == null) {
      throw Util.missingProperty("wsCommunicationObjects", "wsCommunicationObjects", reader);
    }
    List<CommunicationObject> wsCommunicationObjects_ = wsCommunicationObjects;

    return new ComapGroup(guid_, groupType_, latitude_, longitude_, name_, unitGuids_, wsCommunicationObjects_);
  }

  @Override
  public void toJson(JsonWriter writer, ComapGroup value_) throws IOException {
    // A null group is rejected; callers that need null must use nullSafe().
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.name("guid");
    stringAdapter.toJson(writer, value_.getGuid());

    writer.name("groupType");
    stringAdapter.toJson(writer, value_.getGroupType());

    writer.name("latitude");
    doubleAdapter.toJson(writer, value_.getLatitude());

    writer.name("longitude");
    doubleAdapter.toJson(writer, value_.getLongitude());

    writer.name("name");
    stringAdapter.toJson(writer, value_.getName());

    writer.name("unitGuids");
    // The list is handed to the list adapter, which writes one element after another.
    listOfStringAdapter.toJson(writer, value_.getUnitGuids());

    writer.name("wsCommunicationObjects");
    listOfCommunicationObjectAdapter.toJson(writer, value_.getWsCommunicationObjects());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(ComapGroup)";
  }
}
