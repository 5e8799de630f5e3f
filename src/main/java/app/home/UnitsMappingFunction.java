/*
 * RxJava Function that performs one of three list mappings, chosen by the code given to the
 * constructor. input is a list captured at construction, and the apply argument is the stream
 * item. Code 0 merges value responses per unit guid into a timestamped ValuesSnapshot of
 * UnitWithValues. Code 1 pairs region responses with known units to get each unit's main value id.
 * Any other code builds display items with a formatted main value, alarm state and position,
 * keeping only units whose state is in the captured list. input must hold the element type the
 * chosen branch iterates.
 */
package app.home;

import app.groups.ui.ListItem;
import app.model.AlarmState;
import app.model.FormattedValue;
import app.support.LocaleManager;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.DeviceType;
import cz.jalvanix.websupervisor.model.api.model.Region;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.response.ActiveRegionUnitResponse;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UnitsMappingFunction implements io.reactivex.functions.Function {

    @Override
    public Object apply(Object o) throws IOException {
        // For example, new UnitsMappingFunction(units, 1) always runs the region branch with units
        // as input.
        switch (code) {
            case 0: {
                Iterable<UnitWithMainValueId> unitsWithIds = input;
                Iterable<ValueResponseDescription> values = (List) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitsWithIds, "$unitsWithIds");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "values");
                // group the responses by unit guid
                LinkedHashMap<String, List<ValueResponseDescription>> grouped = new LinkedHashMap<>();
                // The LinkedHashMap keeps groups in the order in which each guid first appears.
                for (ValueResponseDescription description : values) {
                    String unitGuid = description.component1();
                    List<ValueResponseDescription> group = grouped.get(unitGuid);
                    if (group == null) {
                        group = new ArrayList<>();
                        grouped.put(unitGuid, group);
                    }
                    group.add(description);
                }
                ArrayList<kotlin.Pair> pairs = new ArrayList<>(grouped.size());
                for (Map.Entry<String, List<ValueResponseDescription>> entry : grouped.entrySet()) {
                    String key = entry.getKey();
                    ArrayList<Value> unitValues = new ArrayList<>();
                    for (ValueResponseDescription description : entry.getValue()) {
                        // All values from one guid's responses are concatenated, so two responses
                        // for guid A with 2 and 3 values yield one list of 5.
                        kotlin.collections.CollectionsKt.addAll(unitValues, description.getValues());
                    }
                    pairs.add(new kotlin.Pair(key, unitValues));
                }
                Map valuesByUnit = kotlin.collections.MapsKt.toMap((List) pairs);
                ArrayList<UnitWithValues> unitsWithValues = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) valuesByUnit.entrySet()) {
                    String key = (String) entry.getKey();
                    List unitValues = (List) entry.getValue();
                    UnitWithMainValueId unitWithId = null;
                    for (UnitWithMainValueId candidate : unitsWithIds) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.unit.getDescription().getGuid(), key)) {
                            unitWithId = candidate;
                            break;
                        }
                    }
                    // Guids not found in unitsWithIds are dropped, so the snapshot holds only
                    // known units.
                    if (unitWithId == null) {
                        continue;
                    }
                    ComapUnit unit = unitWithId.unit;
                    String mainValueId = unitWithId.mainValueId;
                    unitsWithValues.add(new UnitWithValues(unit, mainValueId, unitValues));
                }
                // The snapshot is stamped with the current wall-clock time in milliseconds.
                long time = new Date().getTime();
                return new ValuesSnapshot(unitsWithValues, time);
            }
            case 1: {
                Iterable<ComapUnit> units = input;
                Iterable<ActiveRegionUnitResponse> regionResponse = (List) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(units, "$units");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(regionResponse, "regionResponse");
                // Sized to the responses; null placeholders for unmatched guids are removed
                // afterwards.
                ArrayList<UnitWithMainValueId> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(regionResponse, 10));
                for (ActiveRegionUnitResponse response : regionResponse) {
                    String unitGuid = response.component1();
                    List<Region> regions = response.component2();
                    ComapUnit unit = null;
                    for (ComapUnit candidate : units) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getDescription().getGuid(), unitGuid)) {
                            unit = candidate;
                            break;
                        }
                    }
                    UnitWithMainValueId unitWithId;
                    if (unit == null) {
                        unitWithId = null;
                    } else {
                        // The first region's wsco guid becomes the main value id; an empty region
                        // list makes get(0) throw.
                        String wscoGuid = regions.get(0).getWscoGuid();
                        unitWithId = new UnitWithMainValueId(unit, wscoGuid);
                    }
                    list.add(unitWithId);
                }
                // Unmatched responses left nulls in list, and only non-null entries survive, in
                // response order.
                ArrayList<UnitWithMainValueId> result = new ArrayList<>();
                for (UnitWithMainValueId item : list) {
                    if (item != null) {
                        result.add(item);
                    }
                }
                return result;
            }
            default: {
                List states = input;
                Iterable<UnitWithValues> unitsWithValues = (List) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(states, "$states");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitsWithValues, "unitsWithValues");
                ArrayList<UnitWithMainValueAndState> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(unitsWithValues, 10));
                for (UnitWithValues unitWithValues : unitsWithValues) {
                    ComapUnit unit = unitWithValues.unit;
                    // Formatting and state come from UiHelpers, and state and positionState are
                    // both taken from getValueText on the same unit.
                    FormattedValue mainValue = app.util.UiHelpers.findValueDescriptor(unitWithValues);
                    AlarmState state = app.util.UiHelpers.getValueText(unitWithValues);
                    AlarmState positionState = app.util.UiHelpers.getValueText(unitWithValues);
                    GPSPosition position;
                    // Non-static devices try a live GPS value first, while static devices always
                    // use the configured coordinates.
                    if (unitWithValues.unit.getDescription().getDeviceType() != DeviceType.Static) {
                        Value gpsValue = null;
                        for (Value candidate : unitWithValues.values) {
                            // The value with this fixed guid carries the live position in its sv.
                            if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getGuid(), "64734753-0ed1-4d06-838f-a446255ce81b")) {
                                gpsValue = candidate;
                                break;
                            }
                        }
                        String sv;
                        if (gpsValue != null) {
                            sv = gpsValue.getSv();
                        } else {
                            sv = null;
                        }
                        // An empty or missing sv counts as no live position, so the configured
                        // location is used instead.
                        if (sv != null && sv.length() != 0) {
                            kotlin.jvm.internal.Intrinsics.checkNotNull(gpsValue);
                            position = LocaleManager.gpsPosition(gpsValue, positionState);
                        } else {
                            // fall back to the unit's configured location
                            double latitude = unitWithValues.unit.getDescription().getLatitude();
                            double longitude = unitWithValues.unit.getDescription().getLongitude();
                            // The type code comes from LocaleManager.positionType with the same
                            // arguments as in the static branch.
                            int type = LocaleManager.positionType(2, positionState);
                            position = new GPSPosition(latitude, longitude, type);
                        }
                    } else {
                        double latitude = unitWithValues.unit.getDescription().getLatitude();
                        double longitude = unitWithValues.unit.getDescription().getLongitude();
                        int type = LocaleManager.positionType(2, positionState);
                        position = new GPSPosition(latitude, longitude, type);
                    }
                    list.add(new UnitWithMainValueAndState(unit, mainValue, state, position));
                }
                ArrayList<UnitWithMainValueAndState> filtered = new ArrayList<>();
                for (UnitWithMainValueAndState item : list) {
                    // Keeps only units whose state appears in the captured states; an empty states
                    // list yields no items.
                    if (states.contains(item.unitState)) {
                        filtered.add(item);
                    }
                }
                ArrayList<ListItem.UnitItem> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
                for (UnitWithMainValueAndState item : filtered) {
                    // Each kept unit becomes a list row with the flag set to false.
                    items.add(new ListItem.UnitItem(item, false));
                }
                return items;
            }
        }
    }

    public UnitsMappingFunction(List input, int index) {
        code = index;
        this.input = input;
    }

    public final int code;

    public final List input;
}
