/*
 * Handles UnitPresenter's non-detail callbacks, chosen by kind. Kinds 0 and 2 and any kind above 2
 * publish Failed to the details, statistics or readings subject. Kind 1 reacts to each settings
 * state: it publishes the state, cancels the requests of the previous state, starts new ones only
 * for the enabled flags, and sets Pending for the disabled ones. It then calls refresh, so each
 * settings change also reloads the unit detail.
 */
package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;

import app.api.ServerApi;
import app.model.Resource;
import app.model.TimePeriod;
import async.SubscribeAction;
import util.SchedulersKt;
import app.model.ApiItem;

import java.util.List;

public final class UnitStateConsumer implements io.reactivex.functions.Consumer {
    // kind selects which callback of the presenter this instance acts as
    public final int kind;
    public final UnitPresenter this$0;
    // Requests started by the latest settings state; the previous ones are dropped on each new state
    private final io.reactivex.disposables.SerialDisposable readingsRequest = new io.reactivex.disposables.SerialDisposable();
    /**
     * These fields belong to each instance, and only kind 1 uses them. The kind 1 instance created
     * in UnitPresenter's constructor therefore holds one pair shared across all its settings
     * states.
     */
    private final io.reactivex.disposables.SerialDisposable statisticsRequest = new io.reactivex.disposables.SerialDisposable();

    public UnitStateConsumer(UnitPresenter unitPresenter, int kind) {
        this.kind = kind;
        this.this$0 = unitPresenter;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    UnitPresenter unit = this.this$0;
                    Throwable it = (Throwable) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "this$0");
                    io.reactivex.subjects.BehaviorSubject detailsSubject = unit.detailsSubject;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    detailsSubject.onNext(new Resource.Failed(it));
                    return;
                }
            case 1:
                {
                    UnitPresenter presenter = this.this$0;
                    ApiItem state = (ApiItem) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    presenter.stateSubject.onNext(state);
                    // set(null) disposes the request of the previous state, so a late answer for
                    // an old period cannot overwrite the readings of the new one.
                    this.readingsRequest.set(null);
                    if (state.geotrackEnabled) {
                        // Reloading is published before the request starts and is replaced by
                        // UnitDataConsumer kind 2 or by this class with kind 3.
                        presenter.readingsSubject.onNext(new Resource.Reloading<>(null));
                        TimePeriod period = state.period;
                        // The readings source is built from the state's period; the last argument
                        // is passed to SubscribeAction as given.
                        SubscribeAction readingsSource = new SubscribeAction(period, presenter, 7);
                        io.reactivex.Single created = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleCreate<>(readingsSource));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(created, "create {\n            val\u2026}\n            }\n        }");
                        // applySingleSchedulers sets the threads, and errors pass through
                        // presenter.mapSingleErrors with no custom mapper.
                        io.reactivex.Single readingsSingle = presenter.mapSingleErrors(SchedulersKt.applySingleSchedulers(created), null);
                        UnitDataConsumer onReadings = new UnitDataConsumer(presenter, 2);
                        UnitStateConsumer onReadingsError = new UnitStateConsumer(presenter, 3);
                        io.reactivex.internal.observers.ConsumerSingleObserver readingsObserver = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onReadings, onReadingsError);
                        // The observer is stored before subscribing, so the next state can dispose
                        // it even if this subscription is still starting.
                        this.readingsRequest.set(readingsObserver);
                        readingsSingle.subscribe(readingsObserver);
                    } else {
                        presenter.readingsSubject.onNext(Resource.Pending.INSTANCE);
                    }
                    this.statisticsRequest.set(null);
                    if (state.geofenceEnabled) {
                        presenter.statisticsSubject.onNext(new Resource.Reloading<>(null));
                        ServerApi apiInteractor = presenter.apiInteractor;
                        String unitGuid = presenter.unitGuid;
                        // The four value ids that UnitDataConsumer kind 1 looks up in this order:
                        // the first two form the position and the last two give the integer
                        // values.
                        List list = java.util.Arrays.asList(new String[]{"81337146-69A6-4D7E-8FEC-B27E0C3E5B46",
                                "265C7BFA-D553-4EB0-B249-95A055F74CEF", "1862D595-D3E6-48BD-875C-70B74D6A2D17",
                                "D47E2C01-EDA5-402A-8714-901D4693B376"});
                        io.reactivex.Single valuesSingle = presenter.mapSingleErrors(SchedulersKt.subscribeSingleOnIO(apiInteractor.fetchValueResponses(
                                java.util.Collections.singletonList(new ValueDescription(unitGuid, 0, list)), 0L)), null);
                        // Only the first unit emission is used. An empty stream makes the zip fail
                        // with NoSuchElementException, which becomes Failed statistics.
                        io.reactivex.Single<ComapUnit> unitSingle = presenter.observeUnit(presenter.unitGuid, false).firstOrError();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unitSingle, "getUnitObservable(unitGuid).firstOrError()");
                        io.reactivex.Single zipped = io.reactivex.rxkotlin.Singles.INSTANCE.zip(valuesSingle, unitSingle);
                        UnitDataConsumer onStatistics = new UnitDataConsumer(presenter, 1);
                        UnitStateConsumer onStatisticsError = new UnitStateConsumer(presenter, 2);
                        io.reactivex.internal.observers.ConsumerSingleObserver statisticsObserver = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onStatistics, onStatisticsError);
                        this.statisticsRequest.set(statisticsObserver);
                        zipped.subscribe(statisticsObserver);
                    } else {
                        presenter.statisticsSubject.onNext(Resource.Pending.INSTANCE);
                    }
                    // Runs for every state, even with both flags off, so toggling favorite, hidden
                    // or the period also reloads the detail.
                    presenter.refresh();
                    return;
                }
            case 2:
                {
                    UnitPresenter presenter = this.this$0;
                    Throwable it = (Throwable) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    io.reactivex.subjects.BehaviorSubject statisticsSubject = presenter.statisticsSubject;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    statisticsSubject.onNext(new Resource.Failed(it));
                    return;
                }
            default:
                {
                    UnitPresenter presenter = this.this$0;
                    Throwable it = (Throwable) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    io.reactivex.subjects.BehaviorSubject readingsSubject = presenter.readingsSubject;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    readingsSubject.onNext(new Resource.Failed(it));
                    return;
                }
        }
    }
}
