package app.home;

import app.api.ServerApi;
import app.api.ResponseMapper2;
import filters.StateFilters;
import app.model.Resource;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

/**
 * Observes a single unit through the subject shared in UnitCache.
 */
public final class UnitStateSource implements UnitObserver {

    public final UnitCache unitCache;
    public final ServerApi apiInteractor;
    public final String unitGuid;

    public UnitStateSource(UnitCache unitCache, ServerApi apiInteractor, String unitGuid) {
        UiHelpers.requireNonNullParam(unitCache, "unitCache");
        UiHelpers.requireNonNullParam(apiInteractor, "apiInteractor");
        UiHelpers.requireNonNullParam(unitGuid, "unitGuid");
        this.unitCache = unitCache;
        this.apiInteractor = apiInteractor;
        this.unitGuid = unitGuid;
    }

    public final io.reactivex.Observable<Resource<ComapUnit>> applyRefreshPolicy(io.reactivex.Observable<Resource<ComapUnit>> observable, boolean forceRefresh) {
        // The flag is created once per call, so every subscriber of the returned stream shares it,
        // and forceRefresh loads at most once for all of them.
        kotlin.jvm.internal.Ref.BooleanRef ref = new kotlin.jvm.internal.Ref.BooleanRef();
        ref.element = true;
        io.reactivex.Observable<Resource<ComapUnit>> doOnNext = observable.doOnNext(new InitialLoadConsumer(forceRefresh, ref, this));
        UiHelpers.requireNotNullMessage(doOnNext, "doOnNext { state ->\n    …)\n            }\n        }");
        return doOnNext;
    }

    @Override
    public final io.reactivex.Observable<ComapUnit> observeUnit(String unitGuid, boolean forceRefresh) {
        UiHelpers.requireNonNullParam(unitGuid, "unitGuid");
        // distinctUntilChanged drops repeated equal units, so a reload that returns the same unit
        // emits nothing new.
        io.reactivex.Observable distinctUntilChanged = applyRefreshPolicy(this.unitCache.getUnitSubject(unitGuid), forceRefresh).filter(StateFilters.isLoaded).map(ResponseMapper2.STATE_TO_UNIT).distinctUntilChanged();
        UiHelpers.requireNotNullMessage(distinctUntilChanged, "unitCache.getUnitStateSt…  .distinctUntilChanged()");
        return distinctUntilChanged;
    }
}
