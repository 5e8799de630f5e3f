/*
 * Turns parsed template items into the UI's ItemModel rows. toTemplateItem picks a
 * UnitDetailContent variant from the item's type string and fills it from the item's definition.
 * The two helpers turn a definition's source or title fields into a ParamKey. An item without a
 * definition, or with a type that matches none of the known strings, becomes the shared
 * placeholder row. Screen items get their child rows by calling the supplied lookup with their own
 * id. Missing flags default to false, and missing ids or commands default to empty strings.
 */
package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate;

import app.template.UnitDetailContent;
import app.template.ItemModel;
import app.template.ParamKey;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.comparisons.ComparisonsKt;

/**
 * Functions to map to the template domain classes.
 */
public final class ApiUnitTemplateItemKt {

    /**
     * Converts this item into UI item model.
     *
     * @param definitionsForParent Source of screen item child templates.
     * It is a callback because some children (Screen) items have nested templates.
     * It is called only for Screen items.
     */
    public static final ItemModel toTemplateItem(ApiUnitTemplateItem item, Function1<? super String, ? extends List<ItemModel>> definitionsForParent) {
        // The result is one content value, chosen by an if-else chain on the type and then wrapped
        // together with the item's id.
        UnitDetailContent unitDetailContent;
        Intrinsics.checkNotNullParameter(item, "<this>");
        Intrinsics.checkNotNullParameter(definitionsForParent, "definitionsForParent");
        String id = item.getId();
        // Checked first, so every later branch can read the definition without a null check. An
        // item with no definition lands here whatever its type.
        if (item.getDefinition() == null) {
            unitDetailContent = UnitDetailContent.PlaceholderRow.instance;
        } else if (Intrinsics.areEqual(item.getType(), "DataRow")) {
            ParamKey sourceValueType = toSourceValueType(item.getDefinition());
            Boolean setpoint = item.getDefinition().getSetpoint();
            // A missing setpoint flag becomes false.
            unitDetailContent = new UnitDetailContent.EditDataRow(sourceValueType, setpoint != null ? setpoint.booleanValue() : false);
        } else if (Intrinsics.areEqual(item.getType(), "AlarmList")) {
            unitDetailContent = new UnitDetailContent.AlarmListRow(toTitleValueType(item.getDefinition()));
        } else if (Intrinsics.areEqual(item.getType(), "ControlDiagram")) {
            unitDetailContent = new UnitDetailContent.ControlDiagramRow(toTitleValueType(item.getDefinition()));
        } else if (Intrinsics.areEqual(item.getType(), "Location")) {
            unitDetailContent = new UnitDetailContent.LocationRow(toTitleValueType(item.getDefinition()));
        } else if (Intrinsics.areEqual(item.getType(), "Table")) {
            ParamKey titleValueType = toTitleValueType(item.getDefinition());
            // A table with no lines yields a table row with an empty row list.
            List<ApiUnitTemplateItemDefinition> lines = item.getDefinition().getLines();
            if (lines == null) {
                lines = (List) EmptyList.INSTANCE;
            }
            // Lines are ordered by their optional order value. compareValues puts a null order
            // before any number, and the stable sort keeps ties in input order. Example: orders
            // [3, null, 1] become [null, 1, 3].
            List<ApiUnitTemplateItemDefinition> sortedLines = CollectionsKt.sortedWith(lines, new Comparator<ApiUnitTemplateItemDefinition>() {
                @Override
                public final int compare(ApiUnitTemplateItemDefinition first, ApiUnitTemplateItemDefinition second) {
                    return ComparisonsKt.compareValues(first.getOrder(), second.getOrder());
                }
            });
            // Capacity hint only: the list size when it is known, otherwise 10.
            Collection<UnitDetailContent.EditDataRow> rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedLines, 10));
            Iterator<ApiUnitTemplateItemDefinition> it = sortedLines.iterator();
            while (it.hasNext()) {
                ApiUnitTemplateItemDefinition line = it.next();
                // Each table line becomes an editable data row built from its source fields and
                // setpoint flag. The line's title fields are not read.
                rows.add(new UnitDetailContent.EditDataRow(toSourceValueType(line), line.getSetpoint() != null ? line.getSetpoint().booleanValue() : false));
            }
            unitDetailContent = new UnitDetailContent.TableRow(titleValueType, (List) rows);
        } else if (Intrinsics.areEqual(item.getType(), "Screen")) {
            // Passes this item's id to the lookup, so the children are the items whose parentId
            // equals that id.
            unitDetailContent = new UnitDetailContent.ScreenRow(toTitleValueType(item.getDefinition()), definitionsForParent.invoke(item.getId()));
        } else if (Intrinsics.areEqual(item.getType(), "ModeSelector")) {
            ParamKey titleValueType2 = toTitleValueType(item.getDefinition());
            Boolean setpoint2 = item.getDefinition().getSetpoint();
            // The mode row is created with an empty list.
            unitDetailContent = new UnitDetailContent.ModeRow(titleValueType2, setpoint2 != null ? setpoint2.booleanValue() : false, (List) EmptyList.INSTANCE);
        } else if (Intrinsics.areEqual(item.getType(), "StartStop")) {
            ParamKey titleValueType3 = toTitleValueType(item.getDefinition());
            Boolean setpoint3 = item.getDefinition().getSetpoint();
            unitDetailContent = new UnitDetailContent.StartStopRow(titleValueType3, setpoint3 != null ? setpoint3.booleanValue() : false);
        } else if (Intrinsics.areEqual(item.getType(), "ControlButton")) {
            // ControlButton and CircuitBreaker both read wscoId and command from the definition.
            // Each defaults to an empty string when absent.
            String wscoId = item.getDefinition().getWscoId();
            if (wscoId == null) {
                wscoId = "";
            }
            unitDetailContent = new UnitDetailContent.ControlButtonRow(wscoId, toTitleValueType(item.getDefinition()), item.getDefinition().getSetpoint() != null ? item.getDefinition().getSetpoint().booleanValue() : false, item.getDefinition().getCommand() != null ? item.getDefinition().getCommand() : "");
        } else if (Intrinsics.areEqual(item.getType(), "CircuitBreaker")) {
            String wscoId2 = item.getDefinition().getWscoId();
            if (wscoId2 == null) {
                wscoId2 = "";
            }
            String str = wscoId2;
            ParamKey titleValueType4 = toTitleValueType(item.getDefinition());
            boolean isOn = item.getDefinition().getSetpoint() != null ? item.getDefinition().getSetpoint().booleanValue() : false;
            String command = item.getDefinition().getCommand();
            // The last constructor argument is passed as null.
            unitDetailContent = new UnitDetailContent.BreakerRow(str, titleValueType4, isOn, command != null ? command : "", null);
        } else {
            // Fallback for unknown type strings; it is the same placeholder used for items without
            // a definition.
            unitDetailContent = UnitDetailContent.PlaceholderRow.instance;
        }
        return new ItemModel(id, unitDetailContent);
    }

    /**
     * Maps the source of this definition to a [ParamKey].
     */
    public static final ParamKey toSourceValueType(ApiUnitTemplateItemDefinition definition) {
        // Only a "wsco" source type yields a template key. A null or any other source type gives
        // UnknownKey, and sourceId is then ignored. Example: sourceType "wsco" with no sourceId
        // gives UnresolvedTemplate("").
        ParamKey result;
        Intrinsics.checkNotNullParameter(definition, "<this>");
        String sourceType = definition.getSourceType();
        if (Intrinsics.areEqual(sourceType, "wsco")) {
            String sourceId = definition.getSourceId();
            if (sourceId == null) {
                sourceId = "";
            }
            result = new ParamKey.TemplateKey.UnresolvedTemplate(sourceId);
        } else {
            result = ParamKey.UnknownKey.INSTANCE;
        }
        return result;
    }

    /**
     * Maps the title of this definition to a [ParamKey].
     */
    public static final ParamKey toTitleValueType(ApiUnitTemplateItemDefinition definition) {
        // Works like the source mapping, with one extra case: a "text" title becomes a StringKey
        // holding titleId instead of a template key. Example: titleType "text" with titleId "Pump"
        // gives StringKey("Pump"), while a null titleType gives UnknownKey.
        ParamKey result;
        Intrinsics.checkNotNullParameter(definition, "<this>");
        String titleType = definition.getTitleType();
        if (Intrinsics.areEqual(titleType, "wsco")) {
            String titleId = definition.getTitleId();
            if (titleId == null) {
                titleId = "";
            }
            result = new ParamKey.TemplateKey.UnresolvedTemplate(titleId);
        } else if (Intrinsics.areEqual(titleType, ApiSourceTypesKt.TEXT_TYPE)) {
            String titleId2 = definition.getTitleId();
            if (titleId2 == null) {
                titleId2 = "";
            }
            result = new ParamKey.StringKey(titleId2);
        } else {
            result = ParamKey.UnknownKey.INSTANCE;
        }
        return result;
    }
}
