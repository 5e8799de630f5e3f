/*
 * Keeps one unit's detail-screen state in four BehaviorSubjects and fills them from stored
 * settings and server requests. The constructor subscribes to the unit's settings rows. Each
 * distinct settings value goes through UnitStateConsumer kind 1, which publishes it to
 * stateSubject, starts or clears the readings and statistics requests, and calls refresh for the
 * unit detail. setFavorite, setHidden and setPeriod only write the settings store on a background
 * thread. Results and errors come back through UnitDataConsumer and UnitStateConsumer, and dispose
 * ends the settings subscription.
 */
package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;

import app.api.ServerApi;
import app.api.ResponseMapper;
import app.api.ResponseMapper2;
import app.model.Resource;
import app.model.TimePeriod;
import app.settings2.UnitSettingsDao;
import error.mapping.ErrorTransformer;
import app.model.ApiItem;
import util.SchedulersKt;

import java.util.List;
import java.util.Objects;

import retrofit2.HttpException;

public final class UnitPresenter implements UnitViewModel, ErrorTransformer, UnitObserver {
    public final String unitGuid;
    public final ServerApi apiInteractor;
    public final UnitSettingsDao unitSettingsDao;
    public final UnitStateSource unitRepository;
    public final io.reactivex.subjects.BehaviorSubject<Resource<UnitWithPositionAndState>> detailsSubject;
    public final io.reactivex.subjects.BehaviorSubject<Resource<UnitWithGeofence>> statisticsSubject;
    public final io.reactivex.subjects.BehaviorSubject<ApiItem> stateSubject;
    public final io.reactivex.subjects.BehaviorSubject<Resource<List<GPSPosition>>> readingsSubject;
    /**
     * The settings subscription made in the constructor, ended by dispose; the readings and
     * statistics requests are tracked in UnitStateConsumer instead.
     */
    public final io.reactivex.disposables.Disposable settingsDisposable;

    @Override
    public final io.reactivex.Observable<ComapUnit> observeUnit() {
        // Shortcut for this presenter's own unit, without forcing a refresh.
        return observeUnit(unitGuid, false);
    }

    public UnitPresenter(String unitGuid, ServerApi apiInteractor, UnitSettingsDao unitSettingsDao, UnitCache unitCache) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitGuid, "unitGuid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiInteractor, "apiInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitSettingsDao, "unitSettingsDao");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitCache, "unitCache");
        this.unitGuid = unitGuid;
        this.apiInteractor = apiInteractor;
        this.unitSettingsDao = unitSettingsDao;
        // The unit source is built from the same cache and API, keyed to this unit's guid.
        this.unitRepository = new UnitStateSource(unitCache, apiInteractor, unitGuid);
        // The same Pending value seeds three subjects, so a new subscriber gets Pending at once
        // until a request result is published.
        Resource.Pending pending = Resource.Pending.INSTANCE;
        this.detailsSubject = io.reactivex.subjects.BehaviorSubject.createDefault(pending);
        this.statisticsSubject = io.reactivex.subjects.BehaviorSubject.createDefault(pending);
        // Created with no default: subscribers of getStateSubject receive nothing until the first
        // settings value is delivered, and UnitDataConsumer kind 0 relies on a value being present
        // by then.
        this.stateSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.readingsSubject = io.reactivex.subjects.BehaviorSubject.createDefault(pending);
        // This unit's settings are observed until dispose is called. Each emission goes to
        // UnitStateConsumer kind 1, which publishes the state and starts reloading.
        // With no stored row yet, a default one (nothing shown, period TODAY) is stored first.
        io.reactivex.Flowable settingsFlow = unitSettingsDao.observeUnitSettings(unitGuid).doOnNext(list -> {
            if (list.isEmpty()) {
                unitSettingsDao.insert(new ApiItem(unitGuid, false, false, TimePeriod.TODAY));
            }
        }).filter(list -> !list.isEmpty());
        Objects.requireNonNull(settingsFlow);
        // Compares each list with the previous one by equals, so an equal repeated emission is
        // dropped and starts neither new requests nor a refresh.
        io.reactivex.Flowable wrappedSettings = settingsFlow.distinctUntilChanged();
        ResponseMapper2 mapper = ResponseMapper2.FIRST_OF_LIST;
        Objects.requireNonNull(wrappedSettings);
        // Each non-empty list goes through ResponseMapper2.FIRST_OF_LIST, and UnitStateConsumer
        // kind 1 casts the result to ApiItem.
        io.reactivex.Flowable mappedSettings = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.flowable.FlowableMap<>(wrappedSettings, mapper));
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        Objects.requireNonNull(mappedSettings);
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Follows RxJava's subscribeOn rule: requests are moved to the scheduler unless the source
        // is a FlowableCreate, and a FlowableMap here gives true.
        boolean requestOn = !(mappedSettings instanceof io.reactivex.internal.operators.flowable.FlowableCreate);
        // The subscription is made on the io scheduler rather than on the thread that constructs
        // the presenter.
        io.reactivex.Flowable scheduledSettings = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.flowable.FlowableSubscribeOn<>(mappedSettings, scheduler, requestOn));
        UnitStateConsumer stateConsumer = new UnitStateConsumer(this, 1);
        Objects.requireNonNull(scheduledSettings);
        // Only a success consumer is given, so RxJava passes an error in the settings flow to
        // RxJavaPlugins.onError and the subscription ends.
        this.settingsDisposable = scheduledSettings.subscribe(stateConsumer);
    }

    @Override
    public final void dispose() {
        // Ends only the settings subscription; requests started by UnitStateConsumer or refresh
        // are separate subscriptions.
        this.settingsDisposable.dispose();
    }

    @Override
    public final Throwable mapError(Throwable error, kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> mapper) {
        // Error mapping is delegated unchanged to ErrorTransformer.ErrorMapperUtils, and the three
        // overrides differ only in the stream type they wrap.
        return ErrorTransformer.ErrorMapperUtils.mapThrowable(error, mapper);
    }

    @Override
    public final <T> io.reactivex.Observable<T> mapObservableErrors(io.reactivex.Observable<T> observable, kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.ErrorMapperUtils.mapObservableErrorsWith(this, observable, mapper);
    }

    @Override
    public final <T> io.reactivex.Single<T> mapSingleErrors(io.reactivex.Single<T> single, kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.ErrorMapperUtils.mapSingleErrorsWith(this, single, mapper);
    }

    @Override
    public final io.reactivex.Observable<ComapUnit> observeUnit(String unitGuid, boolean forceRefresh) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitGuid, "unitGuid");
        // Delegates to UnitStateSource, which was built with this presenter's cache, API and guid;
        // the guid argument is passed through as given.
        return this.unitRepository.observeUnit(unitGuid, forceRefresh);
    }

    @Override
    public final io.reactivex.Observable<ApiItem> getStateSubject() {
        return this.stateSubject;
    }

    @Override
    public final io.reactivex.Observable<Resource<UnitWithPositionAndState>> getDetailsSubject() {
        return this.detailsSubject;
    }

    @Override
    public final io.reactivex.Observable<Resource<List<GPSPosition>>> getReadingsSubject() {
        return this.readingsSubject;
    }

    @Override
    public final io.reactivex.Observable<Resource<UnitWithGeofence>> getStatisticsSubject() {
        return this.statisticsSubject;
    }

    @Override
    public final void refresh() {
        // Reloading is published before the request, and a later success or Failed replaces it.
        this.detailsSubject.onNext(new Resource.Reloading<>(null));
        // Requests this unit's two fixed value ids, subscribed on the io scheduler by
        // subscribeSingleOnIO; the 0 and 0L arguments are passed through unchanged.
        io.reactivex.Single valuesSingle = SchedulersKt.subscribeSingleOnIO(this.apiInteractor.fetchValueResponses(
                kotlin.collections.CollectionsKt.listOf(new ValueDescription(this.unitGuid, 0,
                kotlin.collections.CollectionsKt.listOf(new String[]{"67FFAE7E-A514-427E-9E5E-C898E3C81572", "64734753-0ed1-4d06-838f-a446255ce81b"}))),
                0L));
        // Only the current unit is taken. If the stream completes without a unit, the Single fails
        // with NoSuchElementException and the detail becomes Failed.
        io.reactivex.Single unitSingle = observeUnit(this.unitGuid, false).firstOrError();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unitSingle, "getUnitObservable(unitGuid).firstOrError()");
        // zip needs both Singles to succeed and fails as soon as either fails.
        // ResponseMapper.findUnitValue then turns the pair into the UnitWithPositionAndState that
        // UnitDataConsumer kind 0 casts to.
        io.reactivex.Single zipped = io.reactivex.rxkotlin.Singles.INSTANCE.zip(valuesSingle, unitSingle).flatMap(ResponseMapper.findUnitValue);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zipped, "apiInteractor.getValuesO\u2026e), state))\n            }");
        // Success goes to UnitDataConsumer kind 0, and any mapped error goes to UnitStateConsumer
        // kind 0.
        ErrorTransformer.ErrorMapperUtils.mapSingleErrorsDefault(this, zipped, null, 1, null).subscribe(new UnitDataConsumer(this, 0), new UnitStateConsumer(this, 0));
    }

    @Override
    public final void setFavorite(boolean favorite) {
        // Favorite (the geofence flag) is stored as 1 or 0. No subject is touched here, so the
        // screen only changes through the settings data observed in the constructor.
        final class SetFavoriteAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object context) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((org.jetbrains.anko.AnkoAsyncContext) context, "$this$doAsync");
                UnitPresenter presenter = UnitPresenter.this;
                presenter.unitSettingsDao.setGeofenceEnabled(presenter.unitGuid, favorite ? 1 : 0);
                return kotlin.Unit.INSTANCE;
            }

            public SetFavoriteAction() {
                super(1);
            }
        }
        // doAsync returns at once, and the store write runs later on a background thread with the
        // captured flag.
        org.jetbrains.anko.AsyncKt.doAsync(this, null, new SetFavoriteAction());
    }

    @Override
    public final void setHidden(boolean hidden) {
        // Hidden (the geotrack flag) is stored as 1 or 0, and as with favorite no subject is
        // updated directly.
        final class SetHiddenAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object context) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((org.jetbrains.anko.AnkoAsyncContext) context, "$this$doAsync");
                UnitPresenter presenter = UnitPresenter.this;
                presenter.unitSettingsDao.setGeotrackEnabled(presenter.unitGuid, hidden ? 1 : 0);
                return kotlin.Unit.INSTANCE;
            }

            public SetHiddenAction() {
                super(1);
            }
        }
        org.jetbrains.anko.AsyncKt.doAsync(this, null, new SetHiddenAction());
    }

    @Override
    public final void setPeriod(TimePeriod period) {
        // As with favorite and hidden, only the store is written, and the new period reaches the
        // readings request through the settings observed in the constructor.
        final class SetPeriodAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object context) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((org.jetbrains.anko.AnkoAsyncContext) context, "$this$doAsync");
                UnitPresenter presenter = UnitPresenter.this;
                // The period is stored by its enum name, so TimePeriod.YESTERDAY is written as
                // YESTERDAY.
                presenter.unitSettingsDao.setPeriod(presenter.unitGuid, period.name());
                return kotlin.Unit.INSTANCE;
            }

            public SetPeriodAction() {
                super(1);
            }
        }
        org.jetbrains.anko.AsyncKt.doAsync(this, null, new SetPeriodAction());
    }
}
