package app.home;

import app.support.Optional;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.Value;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges a freshly loaded snapshot into the current one and publishes the result on the owner's
 * unitsWithValues subject.
 */
public final class UnitsRefreshConsumer implements a9.g_2 {

    @Override
    public final void accept(Object o) {
        UnitRepository owner = this.owner;
        UnitsSnapshot currentUnits = this.currentUnits;
        UnitsSnapshot snapshot = (UnitsSnapshot) o;
        z.d_2.q(owner, "this$0");
        z.d_2.q(currentUnits, "$currentUnits");
        v9.a_2 subject = owner.unitsWithValues;
        z.d_2.p(snapshot, "it");
        // With no current units, the fresh snapshot is published exactly as received. Otherwise
        // the result holds exactly the current units, in their current order, and fresh units not
        // already present are dropped.
        if (!currentUnits.units.isEmpty()) {
            Iterable<UnitWithValues> current = currentUnits.units;
            ArrayList<w9.e> pairs = new ArrayList<>(x9.i_2.N0(current, 10));
            for (UnitWithValues unitWithValues : current) {
                // match each current unit with its refreshed counterpart by guid
                UnitWithValues refreshed = null;
                for (UnitWithValues candidate : snapshot.units) {
                    if (z.d_2.d(candidate.unit.getDescription().getGuid(), unitWithValues.unit.getDescription().getGuid())) {
                        refreshed = candidate;
                        break;
                    }
                }
                pairs.add(new w9.e(unitWithValues, refreshed));
            }
            ArrayList<UnitWithValues> merged = new ArrayList<>(x9.i_2.N0(pairs, 10));
            for (w9.e pair : pairs) {
                UnitWithValues previous = (UnitWithValues) pair.d;
                UnitWithValues refreshed = (UnitWithValues) pair.e;
                // A current unit that is absent from the fresh snapshot keeps its previous values.
                if (refreshed != null) {
                    ComapUnit unit = previous.unit;
                    // The unit and mainValueId come from the previous entry; only the values are
                    // replaced.
                    String mainValueId = previous.mainValueId;
                    List<Value> refreshedValues = refreshed.values;
                    // keep previous values that the refreshed unit does not contain
                    ArrayList<Value> missing = new ArrayList<>();
                    for (Value value : previous.values) {
                        Value found = null;
                        for (Value candidate : refreshed.values) {
                            if (z.d_2.d(candidate.getGuid(), value.getGuid())) {
                                found = candidate;
                                break;
                            }
                        }
                        if (found == null) {
                            missing.add(value);
                        }
                    }
                    // Fresh values come first, then any old values the fresh list lacks. For
                    // example, old A,B and fresh B',C give B',C,A.
                    List values = x9.o_2.Z0(refreshedValues, missing);
                    previous = new UnitWithValues(unit, mainValueId, values);
                }
                merged.add(previous);
            }
            // The merged snapshot carries the fresh timestamp, not the old one.
            snapshot = new UnitsSnapshot(merged, snapshot.timestamp);
        }

        subject.onNext(new Optional<>(snapshot));
    }


    public UnitsRefreshConsumer(UnitRepository owner, UnitsSnapshot currentUnits) {
        this.owner = owner;
        this.currentUnits = currentUnits;
    }

    public final UnitRepository owner;

    public final UnitsSnapshot currentUnits;
}
