/*
 * Converts Firmware objects to and from JSON objects through a Moshi reader and writer. fromJson
 * reads the object's properties once. Each known name goes to a delegate adapter that the
 * constructor obtains from Moshi, and unknown names are discarded. Firmware is built only after
 * the end of the object. Only LocalizationSupportSetter is required; the four integer properties
 * may be absent or null. toJson writes the same five names in a fixed order through the same
 * delegates, so a read followed by a write keeps the property names.
 */
package cz.jalvanix.websupervisor.model.api.model;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class FirmwareJsonAdapter extends JsonAdapter<Firmware> {

    /**
     * selectName matches names against this table, and each name's position is the case number
     * used in fromJson. Reordering the names means renumbering the switch.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<String> stringAdapter;

    public FirmwareJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("Application", "Branch", "ControllerType", "LocalizationSupportSetter", "Version");
        // The boxed Integer lookup gives an adapter that accepts JSON null, and it is shared by
        // all four numeric properties. The last argument only labels lookup errors.
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "Application");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "LocalizationSupportSetter");
    }

    @Override
    public Firmware fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer application = null;
        Integer branch = null;
        String localizationSupportSetter = null;
        Integer controllerType = null;
        Integer version = null;
        while (reader.hasNext()) {
            // A result of -1 means the name is not in the options table, so the name and its whole
            // value, nested or not, are skipped. A repeated name overwrites the earlier value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    application = this.nullableIntAdapter.fromJson(reader);
                    continue;
                case 1:
                    branch = this.nullableIntAdapter.fromJson(reader);
                    continue;
                case 2:
                    controllerType = this.nullableIntAdapter.fromJson(reader);
                    continue;
                case 3:
                    localizationSupportSetter = this.stringAdapter.fromJson(reader);
                    // A JSON null here throws an exception naming the property and the reader
                    // path, instead of leaving the field unset.
                    if (localizationSupportSetter == null) {
                        throw Util.unexpectedNull("LocalizationSupportSetter", "LocalizationSupportSetter", reader);
                    }
                    continue;
                case 4:
                    version = this.nullableIntAdapter.fromJson(reader);
                    continue;
            }
        }
        reader.endObject();
        // If the property never appeared, e.g. {"Version": 3}, this throws a missing-property
        // exception. Otherwise any absent integers are passed on as null.
        if (localizationSupportSetter != null) {
            return new Firmware(application, branch, controllerType, localizationSupportSetter, version);
        }
        throw Util.missingProperty("LocalizationSupportSetter", "LocalizationSupportSetter", reader);
    }

    @Override
    public void toJson(JsonWriter writer, Firmware value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Firmware is refused; callers who want null output must wrap the adapter with
        // nullSafe().
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("Application");
        // A null integer is written as JSON null, which the writer omits unless its serializeNulls
        // setting is on.
        this.nullableIntAdapter.toJson(writer, value_.getApplication());
        writer.name("Branch");
        this.nullableIntAdapter.toJson(writer, value_.getBranch());
        writer.name("ControllerType");
        this.nullableIntAdapter.toJson(writer, value_.getControllerType());
        writer.name("LocalizationSupportSetter");
        this.stringAdapter.toJson(writer, value_.getLocalizationSupportSetter());
        writer.name("Version");
        this.nullableIntAdapter.toJson(writer, value_.getVersion());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Builds a fixed label containing the target type name. The capacity is only an initial
        // size, and the builder grows as needed.
        StringBuilder sb2 = new StringBuilder(26);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("Firmware");
        sb2.append(")");
        return sb2.toString();
    }
}
