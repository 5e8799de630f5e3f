/*
 * Reads and writes UnitDescription as a JSON object of nine properties, all required except
 * activeOnlinePeriod, which may be absent or null. The constructor gets one delegate adapter per
 * value kind from Moshi, including a String adapter qualified with HtmlEncoded that is used only
 * for name. fromJson collects values by name and skips unknown ones. It then checks presence in
 * constructor order and unboxes the numbers and booleans. toJson writes all nine names in that
 * same order.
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
import kotlin.collections.SetsKt;

public final class UnitDescriptionJsonAdapter extends JsonAdapter<UnitDescription> {

    /**
     * Positions in this table are the switch cases in fromJson, e.g. "name" is 4 and "deviceType"
     * is 5.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    /**
     * Boxed Long, so a JSON null or an absent activeOnlinePeriod ends up as null in
     * UnitDescription.
     */
    private final JsonAdapter<Long> nullableLongAdapter;

    private final JsonAdapter<Double> doubleAdapter;

    /**
     * Separate from stringAdapter: Moshi supplies the adapter registered for String with the
     * HtmlEncoded qualifier. The lookup in the constructor throws if this Moshi instance has none.
     */
    private final JsonAdapter<String> stringAtHtmlEncodedAdapter;

    private final JsonAdapter<DeviceType> deviceTypeAdapter;

    /**
     * Elements are read and written through whatever adapter Moshi has for UnitPermission.
     */
    private final JsonAdapter<List<UnitPermission>> listOfUnitPermissionAdapter;

    /**
     * One adapter serves both flag properties.
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    public UnitDescriptionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("guid", "activeOnlinePeriod", "latitude", "longitude", "name", "deviceType", "permissions", "analogInputsOutputs", "binaryInputsOutputs");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "guid");
        this.nullableLongAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "activeOnlinePeriod");
        this.doubleAdapter = moshi.adapter(Double.TYPE, EmptySet.INSTANCE, "latitude");
        // The qualifier set holds one HtmlEncoded instance, which Moshi matches against its
        // registered qualifiers.
        this.stringAtHtmlEncodedAdapter = moshi.adapter(String.class, SetsKt.setOf(new UnitDescriptionJsonAdapter$annotationImpl$cz_jalvanix_websupervisor_model_api_HtmlEncoded$0()), "name");
        this.deviceTypeAdapter = moshi.adapter(DeviceType.class, EmptySet.INSTANCE, "deviceType");
        this.listOfUnitPermissionAdapter = moshi.adapter(Types.newParameterizedType(List.class, UnitPermission.class), EmptySet.INSTANCE, "permissions");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "analogInputsOutputs");
    }

    @Override
    public UnitDescription fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String guid = null;
        String name = null;
        Long activeOnlinePeriod = null;
        Double latitude = null;
        DeviceType deviceType = null;
        Double longitude = null;
        // Raw List; its elements arrive typed from the list adapter.
        List permissions = null;
        Boolean analogInputsOutputs = null;
        Boolean binaryInputsOutputs = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    guid = this.stringAdapter.fromJson(reader);
                    if (guid != null) continue;
                    throw Util.unexpectedNull("guid", "guid", reader);
                case 1:
                    // There is no null check because this is the one property that may stay null.
                    activeOnlinePeriod = this.nullableLongAdapter.fromJson(reader);
                    continue;
                case 2:
                    // For a JSON null the double adapter already fails in the reader; the check
                    // also covers any null result.
                    latitude = this.doubleAdapter.fromJson(reader);
                    if (latitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader);
                    }
                    continue;
                case 3:
                    longitude = this.doubleAdapter.fromJson(reader);
                    if (longitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader);
                    }
                    continue;
                case 4:
                    // Whatever conversion the qualified adapter applies to name happens here,
                    // before the null check.
                    name = this.stringAtHtmlEncodedAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    continue;
                case 5:
                    deviceType = this.deviceTypeAdapter.fromJson(reader);
                    if (deviceType == null) {
                        throw Util.unexpectedNull("deviceType", "deviceType", reader);
                    }
                    continue;
                case 6:
                    // A JSON null list is rejected, while an empty array [] is accepted and passed
                    // on as an empty list.
                    permissions = this.listOfUnitPermissionAdapter.fromJson(reader);
                    if (permissions != null) {
                        continue;
                    }
                    throw Util.unexpectedNull("permissions", "permissions", reader);
                case 7:
                    analogInputsOutputs = this.booleanAdapter.fromJson(reader);
                    if (analogInputsOutputs == null) {
                        throw Util.unexpectedNull("analogInputsOutputs", "analogInputsOutputs", reader);
                    }
                    continue;
                case 8:
                    binaryInputsOutputs = this.booleanAdapter.fromJson(reader);
                    if (binaryInputsOutputs == null) {
                        throw Util.unexpectedNull("binaryInputsOutputs", "binaryInputsOutputs", reader);
                    }
                    continue;
            }
        }
        reader.endObject();
        // The checks follow constructor order, so the first missing property among guid, latitude,
        // longitude, name, deviceType, permissions and the two flags is the one reported.
        // activeOnlinePeriod is never checked.
        if (guid == null) {
            throw Util.missingProperty("guid", "guid", reader);
        }
        if (latitude == null) {
            throw Util.missingProperty("latitude", "latitude", reader);
        }
        // Unboxed only after its check.
        double latitudeValue = latitude;
        if (longitude == null) {
            throw Util.missingProperty("longitude", "longitude", reader);
        }
        double longitudeValue = longitude;
        if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        }
        if (deviceType == null) {
            throw Util.missingProperty("deviceType", "deviceType", reader);
        }
        if (permissions == null) {
            throw Util.missingProperty("permissions", "permissions", reader);
        }
        if (analogInputsOutputs == null) {
            throw Util.missingProperty("analogInputsOutputs", "analogInputsOutputs", reader);
        }
        boolean analogValue = analogInputsOutputs;
        if (binaryInputsOutputs == null) {
            throw Util.missingProperty("binaryInputsOutputs", "binaryInputsOutputs", reader);
        }
        boolean binaryValue = binaryInputsOutputs;
        // activeOnlinePeriod is passed as read, which is null when it was absent or null.
        return new UnitDescription(guid, activeOnlinePeriod, latitudeValue, longitudeValue, name, deviceType, permissions, analogValue, binaryValue);
    }

    @Override
    public void toJson(JsonWriter writer, UnitDescription value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("guid");
        this.stringAdapter.toJson(writer, value_.getGuid());
        writer.name("activeOnlinePeriod");
        // A null period is written as JSON null, which the writer omits unless serializeNulls is
        // on.
        this.nullableLongAdapter.toJson(writer, value_.getActiveOnlinePeriod());
        writer.name("latitude");
        this.doubleAdapter.toJson(writer, value_.getLatitude());
        writer.name("longitude");
        this.doubleAdapter.toJson(writer, value_.getLongitude());
        writer.name("name");
        // name is written through the same qualified adapter that reads it, so reading and writing
        // use the same conversion.
        this.stringAtHtmlEncodedAdapter.toJson(writer, value_.getName());
        writer.name("deviceType");
        this.deviceTypeAdapter.toJson(writer, value_.getDeviceType());
        writer.name("permissions");
        // The list adapter writes each element with Moshi's UnitPermission adapter.
        this.listOfUnitPermissionAdapter.toJson(writer, value_.getPermissions());
        writer.name("analogInputsOutputs");
        this.booleanAdapter.toJson(writer, value_.getAnalogInputsOutputs());
        writer.name("binaryInputsOutputs");
        this.booleanAdapter.toJson(writer, value_.getBinaryInputsOutputs());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder(26);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("UnitDescription");
        sb2.append(")");
        return sb2.toString();
    }
}
