package app.home;

import app.account.UnitSettings;
import app.model.Resource;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import java.util.LinkedHashMap;
import javax.inject.Singleton;

@Singleton
public final class UnitCache {

    /**
     * getSettings returns null for a unit id with no stored settings.
     */
    public final LinkedHashMap<String, UnitSettings> settingsByUnit = new LinkedHashMap<>();
    public final LinkedHashMap<String, v9.a_2<Resource<ComapUnit>>> unitSubjects;

    public UnitCache() {
        new LinkedHashMap<>();
        unitSubjects = new LinkedHashMap<>();
    }

    public final UnitSettings getSettings(String unitId) {
        UiHelpers.requireNonNullParam(unitId, "unitId");
        return settingsByUnit.get(unitId);
    }

    /**
     * Publishing for an id that has no subject yet creates one first, seeded with Pending.
     */
    public final void publishUnit(String unitId, Resource<ComapUnit> state) {
        UiHelpers.requireNonNullParam(unitId, "unitId");
        getUnitSubject(unitId).onNext(state);
    }

    /**
     * A new subject starts with Resource.Pending, so its first observer sees Pending and starts
     * the detail load in InitialLoadConsumer.
     */
    public final v9.a_2<Resource<ComapUnit>> getUnitSubject(String unitId) {
        v9.a_2 subject;
        if (unitSubjects.containsKey(unitId)) {
            Object obj = unitSubjects.get(unitId);
            UiHelpers.checkNotNull(obj);
            subject = (v9.a_2) obj;
        } else {
            unitSubjects.put(unitId, v9.a_2.c(Resource.Pending.INSTANCE));
            Object obj2 = unitSubjects.get(unitId);
            UiHelpers.checkNotNull(obj2);
            subject = (v9.a_2) obj2;
        }
        return subject;
    }
}
