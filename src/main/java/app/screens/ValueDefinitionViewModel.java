/*
 * Holds the state of the screen that edits one value of a unit, identified by wscoId and seeded
 * with the value's current formatted form. On construction it subscribes to the unit detail stream
 * until a loaded state passes StateFilters.isLoaded, handing each item to StateForwarder.
 * updateState applies a function from ScreenData to ScreenData, the same shape as the Select and
 * Set updates, to the state LiveData.
 */
package app.screens;

import androidx.lifecycle.MutableLiveData;

import app.home.UnitAlarmsController;
import app.model.FormattedValue;
import app.state.BaseViewModel;
import app.support.SingleEventLiveData;
import app.util.UiHelpers;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import filters.StateFilters;

import extensions.ObservableSchedulersKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class ValueDefinitionViewModel extends BaseViewModel {
    public final FormattedValue initialValue;
    /**
     * Starts from a ScreenData built with true as its first flag, so updateState has a value to
     * transform from the start.
     */
    public final MutableLiveData<ScreenData> state = new MutableLiveData<>(new ScreenData(true, 14));
    public final SingleEventLiveData<Unit> uiEvents = new SingleEventLiveData<>();
    public final UnitAlarmsController unitRepository;
    public final String wscoId;

    public ValueDefinitionViewModel(String wscoId, FormattedValue formattedValue, UnitAlarmsController unitAlarmsController) {
        super();
        UiHelpers.requireNonNullParam(wscoId, "wscoId");
        UiHelpers.requireNonNullParam(unitAlarmsController, "unitRepository");
        this.wscoId = wscoId;
        this.initialValue = formattedValue;
        this.unitRepository = unitAlarmsController;
        unitAlarmsController.setNotifications(false, true);
        CompositeDisposable compositeDisposable = this.disposables;
        // The subscription ends once the detail is loaded. It is kept in disposables so it is
        // disposed together with the others.
        Disposable subscribe = ObservableSchedulersKt.applySchedulers(unitAlarmsController.getUnitDetail()).takeUntil(StateFilters.isLoaded).subscribe(new StateForwarder(this, 1));
        UiHelpers.requireNotNullMessage(subscribe, "unitRepository.getUnitDe…          }\n            }");
        UiHelpers.plusAssignDisposable(compositeDisposable, subscribe);
    }

    /**
     * When the state holds no value, the callback is not run and nothing changes.
     * LiveData.setValue must be called on the main thread.
     */
    public final void updateState(Function1<? super ScreenData, ScreenData> valueCallback) {
        ScreenData d = this.state.getValue();
        if (d != null) {
            this.state.setValue(valueCallback.invoke(d));
        }
    }
}
