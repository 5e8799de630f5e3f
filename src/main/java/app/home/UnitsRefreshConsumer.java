/*
 * Rx Consumer that publishes a refreshed ValuesSnapshot to the owner's unitsWithValues
 * BehaviorSubject, merged with the snapshot captured at construction. When the captured snapshot
 * has no units, the new one is published as received. Otherwise the captured unit list decides
 * which units appear and in what order. Refreshed values take priority, and older values are kept
 * where the refresh lacks them.
 */
package app.home;

import app.support.Optional;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.Value;

import java.util.ArrayList;
import java.util.List;

public final class UnitsRefreshConsumer implements io.reactivex.functions.Consumer {

    @Override
    public final void accept(Object o) {
        UnitRepository owner = this.owner;
        ValuesSnapshot currentUnits = this.currentUnits;
        ValuesSnapshot snapshot = (ValuesSnapshot) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentUnits, "$currentUnits");
        io.reactivex.subjects.BehaviorSubject subject = owner.unitsWithValues;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(snapshot, "it");
        // When the current list is non-empty, units present only in the new snapshot are not
        // published.
        if (!currentUnits.units.isEmpty()) {
            Iterable<UnitWithValues> current = currentUnits.units;
            ArrayList<kotlin.Pair> pairs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(current, 10));
            for (UnitWithValues unitWithValues : current) {
                // match each current unit with its refreshed counterpart by guid
                UnitWithValues refreshed = null;
                for (UnitWithValues candidate : snapshot.units) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.unit.getDescription().getGuid(), unitWithValues.unit.getDescription().getGuid())) {
                        refreshed = candidate;
                        break;
                    }
                }
                // refreshed is null when the new snapshot has no unit with this guid.
                pairs.add(new kotlin.Pair(unitWithValues, refreshed));
            }
            ArrayList<UnitWithValues> merged = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (kotlin.Pair pair : pairs) {
                UnitWithValues previous = (UnitWithValues) pair.getFirst();
                UnitWithValues refreshed = (UnitWithValues) pair.getSecond();
                if (refreshed != null) {
                    ComapUnit unit = previous.unit;
                    String mainValueId = previous.mainValueId;
                    List<Value> refreshedValues = refreshed.values;
                    // keep previous values that the refreshed unit does not contain
                    ArrayList<Value> missing = new ArrayList<>();
                    for (Value value : previous.values) {
                        Value found = null;
                        for (Value candidate : refreshed.values) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getGuid(), value.getGuid())) {
                                found = candidate;
                                break;
                            }
                        }
                        if (found == null) {
                            missing.add(value);
                        }
                    }
                    // Refreshed values come first, then the leftover old ones: old A, B with
                    // refreshed A', C give A', C, B.
                    List values = kotlin.collections.CollectionsKt.plus(refreshedValues, missing);
                    // unit and mainValueId are kept from the previous entry, so only the values
                    // change.
                    previous = new UnitWithValues(unit, mainValueId, values);
                }
                // Units absent from the refresh are kept unchanged.
                merged.add(previous);
            }
            // The merged snapshot takes the new snapshot's timestamp.
            snapshot = new ValuesSnapshot(merged, snapshot.timestamp);
        }

        // The snapshot is wrapped in Optional before it is emitted to the subject's subscribers.
        subject.onNext(new Optional<>(snapshot));
    }


    public UnitsRefreshConsumer(UnitRepository owner, ValuesSnapshot currentUnits) {
        this.owner = owner;
        this.currentUnits = currentUnits;
    }

    public final UnitRepository owner;

    public final ValuesSnapshot currentUnits;
}
