/*
 * Reads and writes GPSState as a JSON object with lat, lon and quality, all three required.
 * fromJson holds each value in a boxed local, so that null means "not seen yet". After the object
 * ends it checks the values in the order lat, lon, quality and unboxes the coordinates for the
 * constructor. toJson writes the three properties in the same order.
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

public final class GPSStateJsonAdapter extends JsonAdapter<GPSState> {

    private final JsonReader.Options options;

    private final JsonAdapter<Double> doubleAdapter;

    private final JsonAdapter<String> stringAdapter;

    public GPSStateJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("lat", "lon", "quality");
        // This is the primitive double lookup, so for a JSON null the reader itself throws because
        // it expects a number. The checks below also cover any null result.
        this.doubleAdapter = moshi.adapter(Double.TYPE, EmptySet.INSTANCE, "lat");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "quality");
    }

    @Override
    public GPSState fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Double lat = null;
        Double lon = null;
        String quality = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    lat = this.doubleAdapter.fromJson(reader);
                    // Keeps the non-null contract by turning a null result into an exception that
                    // names the property and the reader path.
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader);
                    }
                    continue;
                case 1:
                    lon = this.doubleAdapter.fromJson(reader);
                    if (lon != null) continue;
                    throw Util.unexpectedNull("lon", "lon", reader);
                case 2:
                    quality = this.stringAdapter.fromJson(reader);
                    if (quality != null) continue;
                    throw Util.unexpectedNull("quality", "quality", reader);
            }
        }
        reader.endObject();
        // The checks run in a fixed order, so for {"quality":"x"} the error reports lat, the first
        // missing property, and not lon.
        if (lat == null) {
            throw Util.missingProperty("lat", "lat", reader);
        }
        // Unboxing happens only after the null check, so it cannot throw NullPointerException
        // here.
        double latValue = lat;
        if (lon == null) {
            throw Util.missingProperty("lon", "lon", reader);
        }
        double lonValue = lon;
        if (quality == null) {
            throw Util.missingProperty("quality", "quality", reader);
        }
        return new GPSState(latValue, lonValue, quality);
    }

    @Override
    public void toJson(JsonWriter writer, GPSState value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("lat");
        // getLat() is autoboxed to Double so it can pass through the generic adapter.
        this.doubleAdapter.toJson(writer, value_.getLat());
        writer.name("lon");
        this.doubleAdapter.toJson(writer, value_.getLon());
        writer.name("quality");
        this.stringAdapter.toJson(writer, value_.getQuality());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder(26);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("GPSState");
        sb2.append(")");
        return sb2.toString();
    }
}
