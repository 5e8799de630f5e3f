/*
 * Holds one BehaviorSubject of load state per unit id, created on first request, so every observer
 * of a unit shares the same latest state.
 */
package app.home;

import app.domain.UnitSnapshot;
import app.model.Resource;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import java.util.LinkedHashMap;
import javax.inject.Singleton;

@Singleton
public final class UnitCache {

    public final LinkedHashMap<String, UnitSnapshot> settingsByUnit = new LinkedHashMap<>();
    public final LinkedHashMap<String, io.reactivex.subjects.BehaviorSubject<Resource<ComapUnit>>> unitSubjects;

    public UnitCache() {
        new LinkedHashMap<>();
        unitSubjects = new LinkedHashMap<>();
    }

    /**
     * Returns null for any unit id without a stored snapshot.
     */
    public final UnitSnapshot getSettings(String unitId) {
        UiHelpers.requireNonNullParam(unitId, "unitId");
        return settingsByUnit.get(unitId);
    }

    public final void publishUnit(String unitId, Resource<ComapUnit> state) {
        UiHelpers.requireNonNullParam(unitId, "unitId");
        getUnitSubject(unitId).onNext(state);
    }

    /**
     * A new subject starts with Pending, so its first subscriber receives Pending at once, which
     * InitialLoadConsumer answers by starting a fetch. Later calls with the same id return that
     * same subject.
     */
    public final io.reactivex.subjects.BehaviorSubject<Resource<ComapUnit>> getUnitSubject(String unitId) {
        io.reactivex.subjects.BehaviorSubject subject;
        if (unitSubjects.containsKey(unitId)) {
            Object obj = unitSubjects.get(unitId);
            UiHelpers.checkNotNull(obj);
            subject = (io.reactivex.subjects.BehaviorSubject) obj;
        } else {
            unitSubjects.put(unitId, io.reactivex.subjects.BehaviorSubject.createDefault(Resource.Pending.INSTANCE));
            Object obj2 = unitSubjects.get(unitId);
            UiHelpers.checkNotNull(obj2);
            subject = (io.reactivex.subjects.BehaviorSubject) obj2;
        }
        return subject;
    }
}
