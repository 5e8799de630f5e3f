/*
 * Converts between JSON objects and ApiUnitTemplateItemDefinition values using Moshi. Each of the
 * eleven fields is optional and may be null. The constructor builds a name table and asks the
 * given Moshi instance for one adapter per value kind, and fromJson and toJson both use these.
 * Reading matches each property name to its index in the table, hands the value to the matching
 * adapter, and builds the definition once the object ends. Writing emits the same eleven names in
 * the same order. The "lines" field holds a list of this same definition type, so definitions can
 * nest.
 */
package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

/**
 * JSON adapter for [ApiUnitTemplateItemDefinition]. (generated)
 */
public final class ApiUnitTemplateItemDefinitionJsonAdapter extends JsonAdapter<ApiUnitTemplateItemDefinition> {
    /**
     * Name table whose positions drive the switch in fromJson: "sourceType" is 0, "lines" is 4 and
     * "wscoId" is 10. Keep it aligned with the case labels when adding a field.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * The element type is the definition itself, so a definition can hold nested definitions under
     * "lines".
     */
    private final JsonAdapter<List<ApiUnitTemplateItemDefinition>> nullableListOfApiUnitTemplateItemDefinitionAdapter;
    /**
     * Shared by "order" and "number". It is a boxed Integer adapter, so a JSON null or an absent
     * key leaves the field null instead of failing.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public ApiUnitTemplateItemDefinitionJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names fixes the indexes that selectName returns. Inserting a name in
        // the middle shifts every later case below.
        this.options = JsonReader.Options.of("sourceType", "sourceId", "titleType", "titleId", "lines", "order", "setpoint", "actions", "number", "command", "wscoId");
        Class<String> cls = String.class;
        // No qualifier annotations are passed, so Moshi returns its plain adapter for each type.
        // The last argument names the field in error messages.
        Set<Annotation> noAnnotations = (Set) EmptySet.INSTANCE;
        this.nullableStringAdapter = moshi.adapter(cls, noAnnotations, "sourceType");
        this.nullableListOfApiUnitTemplateItemDefinitionAdapter = moshi.adapter(Types.newParameterizedType(List.class, ApiUnitTemplateItemDefinition.class), noAnnotations, "lines");
        this.nullableIntAdapter = moshi.adapter(Integer.class, noAnnotations, "order");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, noAnnotations, "setpoint");
    }

    /**
     * Every field starts at null and is only overwritten when its name appears. A missing key and
     * an explicit JSON null therefore both give null, no field is required, and no check runs
     * after endObject.
     */
    @Override
    public ApiUnitTemplateItemDefinition fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String sourceType = null;
        String sourceId = null;
        String titleType = null;
        String titleId = null;
        List<ApiUnitTemplateItemDefinition> lines = null;
        Integer order = null;
        Boolean setpoint = null;
        String actions = null;
        Integer number = null;
        String command = null;
        String wscoId = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in the table. The name and its whole value,
            // including nested objects or arrays, are then skipped. Example:
            // {"sourceType":"wsco","extra":[1]} sets only sourceType.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    sourceType = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    sourceId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    titleType = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    titleId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    // Each element of the list is read by the adapter Moshi resolves for
                    // ApiUnitTemplateItemDefinition, so nested lines follow the same all-optional
                    // rules.
                    lines = this.nullableListOfApiUnitTemplateItemDefinitionAdapter.fromJson(reader);
                    break;
                case 5:
                    order = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 6:
                    setpoint = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 7:
                    actions = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 8:
                    number = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 9:
                    command = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 10:
                    wscoId = this.nullableStringAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        // Consumes the closing brace so the reader is positioned after this object before the next
        // sibling value is read.
        reader.endObject();
        return new ApiUnitTemplateItemDefinition(sourceType, sourceId, titleType, titleId, lines, order, setpoint, actions, number, command, wscoId);
    }

    /**
     * Requires a non-null value and writes all eleven names in table order. Null fields go through
     * the nullable adapters. With Moshi's default writer setting, a null value is dropped together
     * with its name.
     */
    @Override
    public void toJson(JsonWriter writer, ApiUnitTemplateItemDefinition value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("sourceType");
        this.nullableStringAdapter.toJson(writer, value_.getSourceType());
        writer.name("sourceId");
        this.nullableStringAdapter.toJson(writer, value_.getSourceId());
        writer.name("titleType");
        this.nullableStringAdapter.toJson(writer, value_.getTitleType());
        writer.name("titleId");
        this.nullableStringAdapter.toJson(writer, value_.getTitleId());
        writer.name("lines");
        this.nullableListOfApiUnitTemplateItemDefinitionAdapter.toJson(writer, value_.getLines());
        writer.name("order");
        this.nullableIntAdapter.toJson(writer, value_.getOrder());
        writer.name("setpoint");
        this.nullableBooleanAdapter.toJson(writer, value_.getSetpoint());
        writer.name("actions");
        this.nullableStringAdapter.toJson(writer, value_.getActions());
        writer.name("number");
        this.nullableIntAdapter.toJson(writer, value_.getNumber());
        writer.name("command");
        this.nullableStringAdapter.toJson(writer, value_.getCommand());
        writer.name("wscoId");
        this.nullableStringAdapter.toJson(writer, value_.getWscoId());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Label shown when the adapter itself is printed, for example in Moshi debug or error
        // output.
        return "GeneratedJsonAdapter(ApiUnitTemplateItemDefinition)";
    }
}
