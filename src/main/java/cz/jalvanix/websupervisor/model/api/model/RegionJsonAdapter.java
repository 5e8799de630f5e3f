/*
 * Reads and writes Region as a JSON object with two required string properties, regionGuid and
 * wscoGuid. One String adapter serves both properties. fromJson rejects a JSON null for either at
 * once, rejects a missing one after the object ends, and skips other names. toJson writes both
 * properties in the same order.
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

public final class RegionJsonAdapter extends JsonAdapter<Region> {

    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public RegionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("regionGuid", "wscoGuid");
        // Both properties share this adapter; the regionGuid label appears only in lookup errors.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "regionGuid");
    }

    @Override
    public Region fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String regionGuid = null;
        String wscoGuid = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    regionGuid = this.stringAdapter.fromJson(reader);
                    // A null string means the JSON value was null, so the loop continues only when
                    // a real string was read.
                    if (regionGuid != null) continue;
                    throw Util.unexpectedNull("regionGuid", "regionGuid", reader);
                case 1:
                    wscoGuid = this.stringAdapter.fromJson(reader);
                    if (wscoGuid != null) continue;
                    throw Util.unexpectedNull("wscoGuid", "wscoGuid", reader);
            }
        }
        reader.endObject();
        // The regionGuid check runs first, so an empty object {} reports regionGuid.
        if (regionGuid == null) {
            throw Util.missingProperty("regionGuid", "regionGuid", reader);
        }
        if (wscoGuid == null) {
            throw Util.missingProperty("wscoGuid", "wscoGuid", reader);
        }
        return new Region(regionGuid, wscoGuid);
    }

    @Override
    public void toJson(JsonWriter writer, Region value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("regionGuid");
        this.stringAdapter.toJson(writer, value_.getRegionGuid());
        writer.name("wscoGuid");
        // wscoGuid goes through the same adapter as regionGuid, so both are written with identical
        // String handling.
        this.stringAdapter.toJson(writer, value_.getWscoGuid());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder(26);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("Region");
        sb2.append(")");
        return sb2.toString();
    }
}
