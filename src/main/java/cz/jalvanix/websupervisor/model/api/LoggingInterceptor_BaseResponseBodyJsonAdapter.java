/*
 * Moshi adapter for LoggingInterceptor.BaseResponseBody that reads an object with a required
 * integer "ec" and an optional string "em" and writes both back. Unknown keys are skipped, and a
 * missing or null "ec" fails the read.
 */
package cz.jalvanix.websupervisor.model.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class LoggingInterceptor_BaseResponseBodyJsonAdapter extends JsonAdapter<LoggingInterceptor.BaseResponseBody> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    @Override
    public LoggingInterceptor.BaseResponseBody fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Integer ec = null;
        String em = null;
        while (reader.hasNext()) {
            // The index follows the order in options: 0 for "ec", 1 for "em", -1 for anything
            // else.
            int index = reader.selectName(this.options);
            switch (index) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A null result is rejected with unexpectedNull, so ec is never set to null.
                    Integer value = this.intAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("ec", "ec", reader);
                    }

                    ec = value;
                    break;
                case 1:
                    // If "em" is absent or JSON null, em stays null.
                    em = this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }

        reader.endObject();
        // ec is tracked as an Integer so that null means it was never set; for example {"em":"x"}
        // throws missingProperty, while {"ec":0} gives BaseResponseBody(0, null).
        if (ec != null) {
            return new LoggingInterceptor.BaseResponseBody(ec, em);
        } else {
            throw Util.missingProperty("ec", "ec", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, LoggingInterceptor.BaseResponseBody value_) throws IOException {
        if (value_ == null) {
            // Writing null is rejected; wrapping the adapter with nullSafe() would write JSON null
            // instead.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("ec");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getEc()));
            writer.name("em");
            this.nullableStringAdapter.toJson(writer, value_.getEm());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(LoggingInterceptor.BaseResponseBody)";
    }

    public LoggingInterceptor_BaseResponseBodyJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("ec", "em");
        // Integer.TYPE asks Moshi for its adapter for primitive int rather than for boxed Integer.
        Class<Integer> intType = Integer.TYPE;
        Set<Annotation> noAnnotations = SetsKt.emptySet();
        this.intAdapter = moshi.adapter(intType, noAnnotations, "ec");
        // Both adapters use the empty qualifier set, so no qualifier adapter such as
        // HtmlEncodedAdapter applies to "em".
        this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "em");
    }
}
