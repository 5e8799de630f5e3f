/*
 * Reads and writes UnitPermission as a JSON object whose only required property is globalId.
 * control, modify, read, setpoints and controlMask may be absent or null, and then stay null.
 * fromJson gathers values by name, skips unknown names and checks globalId once the object ends.
 * toJson writes all six names in the order of the options table.
 */
package cz.jalvanix.websupervisor.model.api.model;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

public final class UnitPermissionJsonAdapter extends JsonAdapter<UnitPermission> {


    /**
     * Index i in this table is case i in fromJson, so control is 1 and controlMask is 5.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    /**
     * Boxed Boolean, so null keeps "not given" apart from false.
     */
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    /**
     * Nullable list of strings: a JSON null or a missing controlMask yields null, while [] yields
     * an empty list.
     */
    private final JsonAdapter<List<String>> nullableListOfStringAdapter;

    public UnitPermissionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("globalId", "control", "modify", "read", "setpoints", "controlMask");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "globalId");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "control");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "controlMask");
    }

    @Override
    public UnitPermission fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String globalId = null;
        Boolean modify = null;
        Boolean control = null;
        Boolean read = null;
        Boolean setpoints = null;
        // Raw List; its elements come typed from the list adapter.
        List controlMask = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    globalId = this.stringAdapter.fromJson(reader);
                    // A JSON null for globalId is rejected at once rather than at the end.
                    if (globalId != null) continue;
                    throw Util.unexpectedNull("globalId", "globalId", reader);
                case 1:
                    // There is no check because null is a valid result for each flag. The locals
                    // are declared in a different order from the constructor arguments; only the
                    // constructor call fixes the order.
                    control = this.nullableBooleanAdapter.fromJson(reader);
                    continue;
                case 2:
                    modify = this.nullableBooleanAdapter.fromJson(reader);
                    continue;
                case 3:
                    read = this.nullableBooleanAdapter.fromJson(reader);
                    continue;
                case 4:
                    setpoints = this.nullableBooleanAdapter.fromJson(reader);
                    continue;
                case 5:
                    controlMask = this.nullableListOfStringAdapter.fromJson(reader);
                    continue;
            }
        }

        reader.endObject();
        // This is the only required property; e.g. {"control": true} fails here with a
        // missing-property exception.
        if (globalId == null) {
            throw Util.missingProperty("globalId", "globalId", reader);
        }
        // Arguments go in the order globalId, control, modify, read, setpoints, controlMask, which
        // is the order of the options table.
        return new UnitPermission(globalId, control, modify, read, setpoints, controlMask);
    }

    @Override
    public void toJson(JsonWriter writer, UnitPermission value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("globalId");
        this.stringAdapter.toJson(writer, value_.getGlobalId());
        writer.name("control");
        // Null flags are written as JSON null, which the writer keeps or drops according to its
        // serializeNulls setting.
        this.nullableBooleanAdapter.toJson(writer, value_.getControl());
        writer.name("modify");
        this.nullableBooleanAdapter.toJson(writer, value_.getModify());
        writer.name("read");
        this.nullableBooleanAdapter.toJson(writer, value_.getRead());
        writer.name("setpoints");
        this.nullableBooleanAdapter.toJson(writer, value_.getSetpoints());
        writer.name("controlMask");
        this.nullableListOfStringAdapter.toJson(writer, value_.getControlMask());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Builds a fixed label containing the target type name. The builder grows past its initial
        // capacity when needed.
        StringBuilder sb2 = new StringBuilder(26);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("UnitPermission");
        sb2.append(")");
        return sb2.toString();
    }


}
