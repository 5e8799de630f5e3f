/*
 * Converts between JSON objects and ApiUnitTemplateItem values with Moshi. The fields id, type,
 * depth and order must be present and non-null, while parentId and definition may be missing or
 * null. fromJson collects fields by their index in the name table and rejects an explicit null for
 * a required field as soon as it is read. After the object closes, it reports the first missing
 * required field in the order id, type, depth, order. toJson writes the six fields back in table
 * order and delegates the nested definition to the adapter Moshi supplies for it.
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
 * JSON adapter for [ApiUnitTemplateItem]. (generated)
 */
public final class ApiUnitTemplateItemJsonAdapter extends JsonAdapter<ApiUnitTemplateItem> {
    private final JsonReader.Options options;
    /**
     * Used for both id and type. fromJson turns any null this adapter yields into an error.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Adapter for primitive int, shared by depth and order, both of which are required.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<ApiUnitTemplateItemDefinition> nullableApiUnitTemplateItemDefinitionAdapter;

    public ApiUnitTemplateItemJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indexes 0 to 5 here match the case labels in fromJson.
        this.options = JsonReader.Options.of("id", "type", "parentId", "depth", "order", "definition");
        Set<Annotation> noAnnotations = (Set) EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, noAnnotations, "id");
        this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "parentId");
        this.intAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "depth");
        this.nullableApiUnitTemplateItemDefinitionAdapter = moshi.adapter(ApiUnitTemplateItemDefinition.class, noAnnotations, "definition");
    }

    /**
     * Required fields are held as nullable locals, so null means "not seen yet" until the object
     * ends.
     */
    @Override
    public ApiUnitTemplateItem fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Integer depth = null;
        Integer order = null;
        String id = null;
        String parentId = null;
        ApiUnitTemplateItemDefinition definition = null;
        String type = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.stringAdapter.fromJson(reader);
                    // A present but null id fails here with unexpectedNull. That error differs
                    // from the missingProperty error raised after the loop when the key is absent
                    // altogether.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    break;
                case 1:
                    type = this.stringAdapter.fromJson(reader);
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader);
                    }
                    break;
                case 2:
                    // parentId may be null. toTemplateItems treats an item with a null parentId as
                    // a top-level item.
                    parentId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    depth = this.intAdapter.fromJson(reader);
                    if (depth == null) {
                        throw Util.unexpectedNull("depth", "depth", reader);
                    }
                    break;
                case 4:
                    order = this.intAdapter.fromJson(reader);
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader);
                    }
                    break;
                case 5:
                    // A missing or null definition is kept as null. toTemplateItem turns such an
                    // item into a placeholder row whatever its type.
                    definition = this.nullableApiUnitTemplateItemDefinitionAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // The checks run in this fixed order, so an object lacking both id and depth reports only
        // id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        } else if (type == null) {
            throw Util.missingProperty("type", "type", reader);
        } else if (depth == null) {
            throw Util.missingProperty("depth", "depth", reader);
        } else {
            // depth is unboxed only after it is known to be non-null. order is checked just
            // afterwards for the same reason.
            int intValue = depth.intValue();
            if (order == null) {
                throw Util.missingProperty("order", "order", reader);
            }
            return new ApiUnitTemplateItem(id, type, parentId, intValue, order.intValue(), definition);
        }
    }

    /**
     * Writes all six fields. depth and order are boxed for the int adapter, and a null parentId or
     * definition goes through the nullable adapters.
     */
    @Override
    public void toJson(JsonWriter writer, ApiUnitTemplateItem value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.name("type");
        this.stringAdapter.toJson(writer, value_.getType());
        writer.name("parentId");
        this.nullableStringAdapter.toJson(writer, value_.getParentId());
        writer.name("depth");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getDepth()));
        writer.name("order");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getOrder()));
        writer.name("definition");
        this.nullableApiUnitTemplateItemDefinitionAdapter.toJson(writer, value_.getDefinition());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ApiUnitTemplateItem)";
    }
}
