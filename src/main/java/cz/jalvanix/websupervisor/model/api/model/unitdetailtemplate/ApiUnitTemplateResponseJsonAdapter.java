/*
 * Converts between JSON objects and ApiUnitTemplateResponse values with Moshi. The integer "ec" is
 * the only required field, while "em", "template" and "nextOffset" may be absent or null. The
 * nested "template" object is read by the adapter Moshi supplies for ApiUnitTemplateItemsWrapper.
 * Reading collects the four fields by their table index, skips anything else, and checks for "ec"
 * after the object closes. Writing emits all four names in table order.
 */
package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Objects;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

/**
 * JSON adapter for [ApiUnitTemplateResponse]. (generated)
 */
public final class ApiUnitTemplateResponseJsonAdapter extends JsonAdapter<ApiUnitTemplateResponse> {
    private final JsonReader.Options options;
    /**
     * Primitive int adapter for the required "ec". nextOffset uses a separate boxed adapter so it
     * can stay null.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<ApiUnitTemplateItemsWrapper> nullableApiUnitTemplateItemsWrapperAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;

    public ApiUnitTemplateResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indexes 0 to 3 map to ec, em, template and nextOffset in the switch below.
        this.options = JsonReader.Options.of("ec", "em", "template", "nextOffset");
        Class<Integer> cls = Integer.TYPE;
        Set<Annotation> noAnnotations = (Set) EmptySet.INSTANCE;
        this.intAdapter = moshi.adapter(cls, noAnnotations, "ec");
        this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "em");
        this.nullableApiUnitTemplateItemsWrapperAdapter = moshi.adapter(ApiUnitTemplateItemsWrapper.class, noAnnotations, "template");
        this.nullableIntAdapter = moshi.adapter(Integer.class, noAnnotations, "nextOffset");
    }

    /**
     * The locals start null, so after the loop a null ec means the key never appeared.
     */
    @Override
    public ApiUnitTemplateResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String em = null;
        ApiUnitTemplateItemsWrapper template = null;
        Integer ec = null;
        Integer nextOffset = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    ec = this.intAdapter.fromJson(reader);
                    // An explicit "ec": null fails here, which is a separate error from the
                    // missing-key error after the loop.
                    if (ec == null) {
                        throw Util.unexpectedNull("ec", "ec", reader);
                    }
                    break;
                case 1:
                    em = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    // A null or missing template is passed on as null; nothing here requires the
                    // response to carry items.
                    template = this.nullableApiUnitTemplateItemsWrapperAdapter.fromJson(reader);
                    break;
                case 3:
                    nextOffset = this.nullableIntAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Example: {"ec":0} yields a response with ec 0 and the other three fields null, while
        // {"em":"x"} fails with a missing-property error for ec.
        if (ec != null) {
            return new ApiUnitTemplateResponse(ec.intValue(), em, template, nextOffset);
        }
        throw Util.missingProperty("ec", "ec", reader);
    }

    @Override
    public void toJson(JsonWriter writer, ApiUnitTemplateResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ec");
        // ec is boxed for the int adapter; the other three fields may be written as null.
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getEc()));
        writer.name("em");
        this.nullableStringAdapter.toJson(writer, value_.getEm());
        writer.name("template");
        this.nullableApiUnitTemplateItemsWrapperAdapter.toJson(writer, value_.getTemplate());
        writer.name("nextOffset");
        this.nullableIntAdapter.toJson(writer, value_.getNextOffset());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ApiUnitTemplateResponse)";
    }
}
