/*
 * Converts a ComapUnit to and from a JSON object with two required keys. The JSON key "unit" fills
 * the Kotlin-side property description, and toJson writes it back under "unit", so the two
 * directions match. The list of communication objects and the unit description are each delegated
 * to an adapter resolved from Moshi once in the constructor. fromJson skips unknown keys and
 * checks that both values are present after the object closes.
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

public final class ComapUnitJsonAdapter extends JsonAdapter<ComapUnit> {
  /**
   * "unit" is the JSON key at index 1, even though the property it fills is called description.
   */
  private final JsonReader.Options options = JsonReader.Options.of(
      "wsCommunicationObjects", "unit");

  private final JsonAdapter<List<CommunicationObject>> listOfCommunicationObjectAdapter;

  private final JsonAdapter<UnitDescription> unitDescriptionAdapter;

  public ComapUnitJsonAdapter(Moshi moshi) {
    listOfCommunicationObjectAdapter = moshi.adapter(Types.newParameterizedType(List.class, CommunicationObject.class),
      EmptySet.INSTANCE, "wsCommunicationObjects");
    // The name "description" is only the field name given to the lookup; the JSON key read and
    // written is still "unit".
    unitDescriptionAdapter = moshi.adapter(UnitDescription.class,
      EmptySet.INSTANCE, "description");
  }

  @Override
  public ComapUnit fromJson(JsonReader reader) throws IOException {
    List<CommunicationObject> wsCommunicationObjects = null;
    UnitDescription description = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          wsCommunicationObjects = listOfCommunicationObjectAdapter.fromJson(reader);
          if (wsCommunicationObjects == null) {
            throw Util.unexpectedNull("wsCommunicationObjects", "wsCommunicationObjects", reader);
          }
          break;
        case 1:
          description = unitDescriptionAdapter.fromJson(reader);
          if (description == null) {
            // The error names the property first and the JSON key second, so a null "unit" is
            // reported as description (unit).
            throw Util.unexpectedNull("description", "unit", reader);
          }
          break;
        // Unknown names are skipped with their values, so extra keys do not fail the parse.
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (wsCommunicationObjects == null) {
      throw Util.missingProperty("wsCommunicationObjects", "wsCommunicationObjects", reader);
    }
    List<CommunicationObject> wsCommunicationObjects_ = wsCommunicationObjects;
    if (description == null) {
      // Raised when no "unit" key appeared at all. For example, {"wsCommunicationObjects":[]}
      // fails here.
      throw Util.missingProperty("description", "unit", reader);
    }
    UnitDescription description_ = description;

    return new ComapUnit(wsCommunicationObjects_, description_);
  }

  @Override
  public void toJson(JsonWriter writer, ComapUnit value_) throws IOException {
    // A null ComapUnit is rejected; callers that need null must use nullSafe().
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.name("wsCommunicationObjects");
    listOfCommunicationObjectAdapter.toJson(writer, value_.getWsCommunicationObjects());

    // Written under "unit" so that fromJson can read the output back.
    writer.name("unit");
    unitDescriptionAdapter.toJson(writer, value_.getDescription());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(ComapUnit)";
  }
}
