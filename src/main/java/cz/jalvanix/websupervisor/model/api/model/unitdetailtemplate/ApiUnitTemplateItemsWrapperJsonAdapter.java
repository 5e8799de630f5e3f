/*
 * Converts between JSON objects and ApiUnitTemplateItemsWrapper values with Moshi. The only
 * recognised property is "items", which is required and must be a non-null array of template
 * items. Unknown properties are skipped. A null "items" fails as soon as it is read, and an object
 * without it fails after the object closes.
 */
package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

/**
 * JSON adapter for [ApiUnitTemplateItemsWrapper]. (generated)
 */
public final class ApiUnitTemplateItemsWrapperJsonAdapter extends JsonAdapter<ApiUnitTemplateItemsWrapper> {
    private final JsonReader.Options options;
    /**
     * Each element is read by the adapter Moshi supplies for ApiUnitTemplateItem, so every element
     * must carry that type's required fields.
     */
    private final JsonAdapter<List<ApiUnitTemplateItem>> listOfApiUnitTemplateItemAdapter;

    public ApiUnitTemplateItemsWrapperJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("items");
        this.listOfApiUnitTemplateItemAdapter = moshi.adapter(Types.newParameterizedType(List.class, ApiUnitTemplateItem.class), (Set) EmptySet.INSTANCE, "items");
    }

    /**
     * An empty array is accepted and gives a wrapper with an empty list. Only an absent or null
     * "items" fails.
     */
    @Override
    public ApiUnitTemplateItemsWrapper fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        List<ApiUnitTemplateItem> items = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // The table has a single name, so selectName gives 0 for "items" and -1 for anything
            // else.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    items = this.listOfApiUnitTemplateItemAdapter.fromJson(reader);
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        if (items != null) {
            return new ApiUnitTemplateItemsWrapper(items);
        }
        // Reached only when "items" never appeared, for example for {} or {"other":1}.
        throw Util.missingProperty("items", "items", reader);
    }

    /**
     * Always writes the "items" name followed by the list.
     */
    @Override
    public void toJson(JsonWriter writer, ApiUnitTemplateItemsWrapper value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("items");
        this.listOfApiUnitTemplateItemAdapter.toJson(writer, value_.getItems());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ApiUnitTemplateItemsWrapper)";
    }
}
