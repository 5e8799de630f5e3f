/*
 * One RxJava Function class covering three mappings, chosen by kind, each using the list given to
 * the constructor. Kind 0 turns any Unit trigger into a single emission of that list. Kind 1 pairs
 * each unit in the list with the first region found for it in an incoming map. Other kinds pair
 * the stored list with the incoming one.
 */
package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.Region;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class UnitRegionCombiner implements io.reactivex.functions.Function {
    // kind selects which of the three mappings this instance performs
    public final int kind;
    /**
     * The captured list: settings for kind 0, units for kind 1, and the previous list otherwise.
     */
    public final List items;

    public UnitRegionCombiner(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0:
                {
                    List settings = items;
                    kotlin.Unit it = (kotlin.Unit) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "$settings");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    int bufferSize = io.reactivex.Flowable.bufferSize();
                    // Emits the captured list once and completes, whatever Unit arrived.
                    return io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.flowable.FlowableJust<>(settings));
                }
            case 1:
                {
                    Iterable units = items;
                    Map values = (Map) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(units, "$units");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "values");
                    // Sized to the unit count when the list is a Collection, otherwise to 10.
                    ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(units, 10));
                    for (ComapUnit unit : (Iterable<ComapUnit>) units) {
                        List regions;
                        String guid = unit.getDescription().getGuid();
                        // getValue throws NoSuchElementException when the unit's guid is not a
                        // key, and first throws on an empty region list. Every unit therefore
                        // needs at least one region in the map.
                        regions = (List) kotlin.collections.MapsKt.getValue(values, guid);
                        arrayList.add(new UnitWithMainValueId(unit, ((Region) kotlin.collections.CollectionsKt.first(regions)).getWscoGuid()));
                    }
                    return arrayList;
                }
            default:
                {
                    List previous = items;
                    List current = (List) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(previous, "$previous");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
                    // Returns the pair in the order previous, then current.
                    return new kotlin.Pair<>(previous, current);
                }
        }
    }
}
