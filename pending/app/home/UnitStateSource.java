package app.home;

import app.api.ComapApi;
import app.api.ResponseMapper2;
import app.filters.UnitsFilter;
import app.model.Resource;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

/**
 * Observes a single unit through the subject shared in UnitCache.
 */
public final class UnitStateSource implements UnitObserver {

    public final UnitCache unitCache;
    public final ComapApi apiInteractor;
    public final String unitGuid;

    public UnitStateSource(UnitCache unitCache, ComapApi apiInteractor, String unitGuid) {
        UiHelpers.requireNonNullParam(unitCache, "unitCache");
        UiHelpers.requireNonNullParam(apiInteractor, "apiInteractor");
        UiHelpers.requireNonNullParam(unitGuid, "unitGuid");
        this.unitCache = unitCache;
        this.apiInteractor = apiInteractor;
        this.unitGuid = unitGuid;
    }

    public final v8.o_2<Resource<ComapUnit>> applyRefreshPolicy(v8.o_2<Resource<ComapUnit>> observable, boolean forceRefresh) {
        // The flag is created once per call, so every subscriber of the returned stream shares it,
        // and forceRefresh loads at most once for all of them.
        ha.r_2 ref = new ha.r_2();
        ref.d = true;
        v8.o_2<Resource<ComapUnit>> doOnNext = observable.doOnNext(new InitialLoadConsumer(forceRefresh, ref, this));
        UiHelpers.requireNotNullMessage(doOnNext, "doOnNext { state ->\n    …)\n            }\n        }");
        return doOnNext;
    }

    @Override
    public final v8.o_2<ComapUnit> observeUnit(String unitGuid, boolean forceRefresh) {
        UiHelpers.requireNonNullParam(unitGuid, "unitGuid");
        // distinctUntilChanged drops repeated equal units, so a reload that returns the same unit
        // emits nothing new.
        v8.o_2 distinctUntilChanged = applyRefreshPolicy(this.unitCache.getUnitSubject(unitGuid), forceRefresh).filter(UnitsFilter.INSTANCE).map(ResponseMapper2.INSTANCE).distinctUntilChanged();
        UiHelpers.requireNotNullMessage(distinctUntilChanged, "unitCache.getUnitStateSt…  .distinctUntilChanged()");
        return distinctUntilChanged;
    }
}
