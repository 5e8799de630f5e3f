/*
 * Builds the nested UI template from a response's flat item list. Items are selected by parentId,
 * each level is sorted by order, and each item is mapped by toTemplateItem. Top-level items are
 * those with a null parentId. For Screen items, toTemplateItem calls back into toTemplateItems
 * with the screen's id, which scans the full list again to produce that screen's children.
 */
package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate;

import app.template.ItemModel;
import app.template.UnitTemplate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Functions to map [ApiUnitTemplateItem]s to the template domain classes.
 */
public final class ApiUnitTemplateResponseKt {

    /**
     * Maps [ApiUnitTemplateItem] items to UI domain.
     *
     * @param parentId ID of parent item to filter, or null for the first level items.
     */
    public static final java.util.List<ItemModel> toTemplateItems(List<ApiUnitTemplateItem> items, String parentId) {
        Intrinsics.checkNotNullParameter(items, "<this>");
        // Keeps the items whose parentId equals the requested one. With null, only items with a
        // null parentId match, and an id that no item points to gives an empty result.
        List<ApiUnitTemplateItem> firstLevelItems = new ArrayList<>();
        for (ApiUnitTemplateItem element : items) {
            if (Intrinsics.areEqual(element.getParentId(), parentId)) {
                firstLevelItems.add(element);
            }
        }
        // Resolves the children of a screen item from the whole item list.
        final class ParentItemsLookup extends Lambda<List<ItemModel>> implements Function1<String, List<ItemModel>> {
            final List<ApiUnitTemplateItem> allItems;

            ParentItemsLookup(List<ApiUnitTemplateItem> allItems) {
                super(1);
                this.allItems = allItems;
            }

            @Override
            public final List<ItemModel> invoke(String parentId) {
                Intrinsics.checkNotNullParameter(parentId, "parentId");
                return ApiUnitTemplateResponseKt.toTemplateItems(this.allItems, parentId);
            }
        }

        // Items at one level are sorted by ascending order. The sort is stable, so items with
        // equal orders keep their list order.
        List<ApiUnitTemplateItem> sortedItems = CollectionsKt.sortedWith(firstLevelItems, new Comparator<ApiUnitTemplateItem>() {
            @Override
            public final int compare(ApiUnitTemplateItem first, ApiUnitTemplateItem second) {
                return ComparisonsKt.compareValues(first.getOrder(), second.getOrder());
            }
        });

        int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(sortedItems, 10);
        Collection<ItemModel> result = new ArrayList<>(collectionSizeOrDefault);
        for (ApiUnitTemplateItem element : sortedItems) {
            // Each element gets its own lookup over the full item list, but the lookup is only
            // called if the element is a Screen.
            result.add(ApiUnitTemplateItemKt.toTemplateItem(element, new ParentItemsLookup(items)));
        }
        return (List<ItemModel>) result;
    }

    /**
     * Maps [ApiUnitTemplateResponse] to UI domain.
     */
    public static final UnitTemplate toUnitDetailTemplate(ApiUnitTemplateResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        // Starts at the top level by passing null as the parent id.
        return new UnitTemplate(toTemplateItems(response.getResponseEntity().getItems(), null));
    }
}
