/*
 * Reads and writes a ValueFormatDescription JSON object. decimalPlaces and name are required,
 * while hiLimit, lowLimit and stringList may be absent or null. fromJson gathers the fields in any
 * order through Moshi adapters fetched once in the constructor, and it skips unknown keys. It
 * checks the required fields both when they are read and after the object closes. toJson always
 * writes all five names in a fixed order.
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

import static com.squareup.moshi.internal.Util.missingProperty;
import static com.squareup.moshi.internal.Util.unexpectedNull;

import kotlin.collections.EmptySet;

public final class ValueFormatDescriptionJsonAdapter extends JsonAdapter<ValueFormatDescription> {
    /**
     * Each name's position in this list is its case number in fromJson, so hiLimit is 2 and
     * lowLimit is 3.
     */
    private final JsonReader.Options options = JsonReader.Options.of("decimalPlaces", "name", "hiLimit", "lowLimit", "stringList");
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Double> nullableDoubleAdapter;
    private final JsonAdapter<List<String>> nullableListOfStringAdapter;

    public ValueFormatDescriptionJsonAdapter(Moshi moshi) {
        super();
        
        {
            // This is the primitive int adapter: it reads with nextInt and fails on its own for a
            // JSON null.
            final JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "decimalPlaces");
            this.intAdapter = intAdapter;
        }
        {
            final JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
            this.stringAdapter = stringAdapter;
        }
        {
            // The boxed Double type gives a null-tolerant adapter, so a JSON null reads as null;
            // hiLimit and lowLimit both use it.
            final JsonAdapter<Double> nullableDoubleAdapter = moshi.adapter(Double.class, EmptySet.INSTANCE, "hiLimit");
            this.nullableDoubleAdapter = nullableDoubleAdapter;
        }
        {
            // The element type is String; the result may be null, because nothing checks it after
            // reading.
            final JsonAdapter<List<String>> nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "stringList");
            this.nullableListOfStringAdapter = nullableListOfStringAdapter;
        }
    }

    @Override public ValueFormatDescription fromJson(final JsonReader reader) throws IOException {
        reader.beginObject();
        // The locals start null, meaning "not seen yet"; the boxed Integer is what allows this for
        // decimalPlaces.
        Integer decimalPlaces = null;
        String name = null;
        Double hiLimit = null;
        Double lowLimit = null;
        List<String> stringList = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    decimalPlaces = this.intAdapter.fromJson(reader);
                    
                    if (decimalPlaces == null) {
                        throw unexpectedNull("decimalPlaces", "decimalPlaces", reader);
                    }
                break;
                case 1:
                    name = this.stringAdapter.fromJson(reader);
                    
                    if (name == null) {
                        throw unexpectedNull("name", "name", reader);
                    }
                break;
                case 2:
                    // No null check: hiLimit and lowLimit stay null when absent or null, so the
                    // result may lack either limit or both.
                    hiLimit = this.nullableDoubleAdapter.fromJson(reader);
                    
                break;
                case 3:
                    lowLimit = this.nullableDoubleAdapter.fromJson(reader);
                    
                break;
                case 4:
                    stringList = this.nullableListOfStringAdapter.fromJson(reader);
                    
                break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                break;
            }
        }
        reader.endObject();
        // Only decimalPlaces and name are checked. For example, {"decimalPlaces": 2, "name": "x"}
        // alone is enough to build a description whose limits and stringList are all null.
        if (decimalPlaces == null) {
            throw missingProperty("decimalPlaces", "decimalPlaces", reader);
        } else if (name == null) {
            throw missingProperty("name", "name", reader);
        }
        
        final ValueFormatDescription result_ = new ValueFormatDescription(decimalPlaces, name, hiLimit, lowLimit, stringList);
        
        return result_;
    }

    @Override public void toJson(final JsonWriter writer, final ValueFormatDescription value) throws IOException {
        // A null description is rejected here; wrap the adapter with nullSafe to write null.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        
        writer.beginObject();
        writer.name("decimalPlaces");
        this.intAdapter.toJson(writer, value.getDecimalPlaces());
        writer.name("name");
        this.stringAdapter.toJson(writer, value.getName());
        writer.name("hiLimit");
        // Null limits are passed to the adapter as they are.
        this.nullableDoubleAdapter.toJson(writer, value.getHiLimit());
        writer.name("lowLimit");
        this.nullableDoubleAdapter.toJson(writer, value.getLowLimit());
        writer.name("stringList");
        this.nullableListOfStringAdapter.toJson(writer, value.getStringList());
        writer.endObject();
    }
    
    @Override public String toString() {
        return "GeneratedJsonAdapter("+"ValueFormatDescription"+")";
    }
}
