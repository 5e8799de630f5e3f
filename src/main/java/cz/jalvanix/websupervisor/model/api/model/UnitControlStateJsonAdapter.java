/*
 * Reads and writes UnitControlState as a JSON object with a required integer Index and a required
 * string State. fromJson accepts the properties in any order, skips unknown names and lets a
 * repeated name overwrite the earlier value. It then checks that both are present and unboxes
 * Index for the constructor. toJson writes Index then State.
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

public final class UnitControlStateJsonAdapter extends JsonAdapter<UnitControlState> {

    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<String> stringAdapter;

    public UnitControlStateJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("Index", "State");
        // This is the primitive int lookup, so the reader itself fails on a JSON null or on a
        // number with a fraction, such as 1.5. The null check after it is a backstop.
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "Index");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "State");
    }

    @Override
    public UnitControlState fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer index = null;
        String state = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    index = this.intAdapter.fromJson(reader);
                    if (index != null) continue;
                    throw Util.unexpectedNull("Index", "Index", reader);
                case 1:
                    state = this.stringAdapter.fromJson(reader);
                    if (state != null) continue;
                    throw Util.unexpectedNull("State", "State", reader);
            }
        }

        reader.endObject();
        // Index is checked before State, so a body with neither property reports Index.
        if (index == null) {
            throw Util.missingProperty("Index", "Index", reader);
        }
        // Unboxed only after the null check above.
        int i = index.intValue();
        if (state == null) {
            throw Util.missingProperty("State", "State", reader);
        }
        return new UnitControlState(i, state);
    }

    @Override
    public void toJson(JsonWriter writer, UnitControlState value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("Index");
        // getIndex() is boxed into Integer for the generic adapter.
        this.intAdapter.toJson(writer, value_.getIndex());
        writer.name("State");
        this.stringAdapter.toJson(writer, value_.getState());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder(26);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("UnitControlState");
        sb2.append(")");
        return sb2.toString();
    }
}
