package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;

import app.api.ComapApi;
import app.api.ResponseMapper;
import app.api.UnitSettingsMapper;
import app.model.Resource;
import app.model.TimePeriod;
import app.settings2.UnitSettingsDao;
import error.mapping.ErrorTransformer;
import rx.DimenUtils;
import settings.ApiItem;

import java.util.List;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Presenter for the single unit named by unitGuid. Settings emissions drive the readings and
 * statistics loads, and refresh reloads the details.
 */
public final class UnitPresenter implements UnitViewModel, ErrorTransformer, UnitObserver {
    public final String unitGuid;
    public final ComapApi apiInteractor;
    public final UnitSettingsDao unitSettingsDao;
    public final UnitStateSource unitRepository;
    public final v9.a_2<Resource<UnitWithPositionAndState>> detailsSubject;
    public final v9.a_2<Resource<UnitWithGeofence>> statisticsSubject;
    public final v9.a_2<ApiItem> stateSubject;
    public final v9.a_2<Resource<List<GPSPosition>>> readingsSubject;

    @Override
    public final v8.o_2<ComapUnit> observeUnit() {
        return UnitObserver.DefaultImpls.getUnitObservableDefault(this, unitGuid, false, 2, null);
    }

    public UnitPresenter(String unitGuid, ComapApi apiInteractor, UnitSettingsDao unitSettingsDao, UnitCache unitCache) {
        z.d_2.q(unitGuid, "unitGuid");
        z.d_2.q(apiInteractor, "apiInteractor");
        z.d_2.q(unitSettingsDao, "unitSettingsDao");
        z.d_2.q(unitCache, "unitCache");
        this.unitGuid = unitGuid;
        this.apiInteractor = apiInteractor;
        this.unitSettingsDao = unitSettingsDao;
        this.unitRepository = new UnitStateSource(unitCache, apiInteractor, unitGuid);
        Resource.Pending pending = Resource.Pending.INSTANCE;
        // Details, statistics and readings are created with Pending; state has no starting value
        // until the first settings emission.
        this.detailsSubject = v9.a_2.c(pending);
        this.statisticsSubject = v9.a_2.c(pending);
        this.stateSubject = new v9.a_2<>();
        this.readingsSubject = v9.a_2.c(pending);
        // This unit's settings are observed for the presenter's whole life. Each emission goes to
        // UnitStateConsumer kind 1, which publishes the state and starts reloading.
        v8.g_2 settingsFlow = unitSettingsDao.getData(unitGuid).b(new UnitSettingsFunction(this, 2));
        Objects.requireNonNull(settingsFlow);
        v8.g_2 wrappedSettings = s9.a_2.e(new g9.f_2<>(settingsFlow));
        UnitSettingsMapper mapper = UnitSettingsMapper.INSTANCE;
        Objects.requireNonNull(wrappedSettings);
        v8.g_2 mappedSettings = s9.a_2.e(new g9.l_2<>(wrappedSettings, mapper));
        v8.v_2 scheduler = u9.a_2.c;
        Objects.requireNonNull(mappedSettings);
        Objects.requireNonNull(scheduler, "scheduler is null");
        boolean requestOn = !(mappedSettings instanceof g9.b_2);
        v8.g_2 scheduledSettings = s9.a_2.e(new g9.s_2<>(mappedSettings, scheduler, requestOn));
        UnitStateConsumer stateConsumer = new UnitStateConsumer(this, 1);
        Objects.requireNonNull(scheduledSettings);
        scheduledSettings.c(new n9.c_2<>(stateConsumer));
    }

    @Override
    public final Throwable mapError(Throwable error, ga.l_2<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.ErrorMapperUtils.mapThrowable(error, mapper);
    }

    @Override
    public final <T> v8.o_2<T> mapObservableErrors(v8.o_2<T> observable, ga.l_2<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.ErrorMapperUtils.mapObservableErrorsWith(this, observable, mapper);
    }

    @Override
    public final <T> v8.w_2<T> mapSingleErrors(v8.w_2<T> single, ga.l_2<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.ErrorMapperUtils.mapSingleErrorsWith(this, single, mapper);
    }

    @Override
    public final v8.o_2<ComapUnit> getUnitObservable(String unitGuid, boolean forceRefresh) {
        z.d_2.q(unitGuid, "unitGuid");
        return this.unitRepository.getUnitObservable(unitGuid, forceRefresh);
    }

    @Override
    public final v8.o_2<ApiItem> getStateSubject() {
        return this.stateSubject;
    }

    @Override
    public final v8.o_2<Resource<UnitWithPositionAndState>> getDetailsSubject() {
        return this.detailsSubject;
    }

    @Override
    public final v8.o_2<Resource<List<GPSPosition>>> getReadingsSubject() {
        return this.readingsSubject;
    }

    @Override
    public final v8.o_2<Resource<UnitWithGeofence>> getStatisticsSubject() {
        return this.statisticsSubject;
    }

    @Override
    public final void refresh() {
        // Loading is published before the request, and a later success or Failed replaces it.
        this.detailsSubject.onNext(Resource.Loading.INSTANCE);
        // Details request a different pair of value GUIDs from the statistics request.
        // findUnitValue combines them with the first unit emission.
        v8.w_2 valuesSingle = DimenUtils.applyIoSchedulers(ComapApi.ComapApiDefaults.getValuesDefault(this.apiInteractor,
                z.d_2.U(new ValueDescription(this.unitGuid, 0,
                z.d_2.V(new String[]{"67FFAE7E-A514-427E-9E5E-C898E3C81572", "64734753-0ed1-4d06-838f-a446255ce81b"}))),
                0L, 2, null));
        v8.w_2 unitSingle = UnitObserver.DefaultImpls.getUnitObservableDefault(this, this.unitGuid, false, 2, null).firstOrError();
        z.d_2.p(unitSingle, "getUnitObservable(unitGuid).firstOrError()");
        v8.w_2 zipped = t9.a_2.a(valuesSingle, unitSingle).i(ResponseMapper.findUnitValue);
        z.d_2.p(zipped, "apiInteractor.getValuesO\u2026e), state))\n            }");
        // Success goes to UnitDataConsumer kind 0; errors reach UnitStateConsumer kind 0 and
        // become Failed on the details.
        ErrorTransformer.ErrorMapperUtils.mapSingleErrorsDefault(this, zipped, null, 1, null).o(new UnitDataConsumer(this, 0), new UnitStateConsumer(this, 0));
    }

    @Override
    public final void setFavorite(boolean favorite) {
        // Favorite is stored as 1 or 0. No subject is touched here, so the screen only changes
        // through the settings data observed in the constructor.
        final class SetFavoriteAction extends ha.h_2 implements ga.l_2 {
            @Override
            public final Object invoke(Object context) {
                z.d_2.q((eb.d_2) context, "$this$doAsync");
                UnitPresenter presenter = UnitPresenter.this;
                presenter.unitSettingsDao.updateFavorite(presenter.unitGuid, favorite ? 1 : 0);
                return w9.k_2.a;
            }

            public SetFavoriteAction() {
                super(1);
            }
        }
        eb.h_2.a(this, new SetFavoriteAction());
    }

    @Override
    public final void setHidden(boolean hidden) {
        // Hidden is stored as 1 or 0, and as with favorite no subject is updated directly.
        final class SetHiddenAction extends ha.h_2 implements ga.l_2 {
            @Override
            public final Object invoke(Object context) {
                z.d_2.q((eb.d_2) context, "$this$doAsync");
                UnitPresenter presenter = UnitPresenter.this;
                presenter.unitSettingsDao.updateHidden(presenter.unitGuid, hidden ? 1 : 0);
                return w9.k_2.a;
            }

            public SetHiddenAction() {
                super(1);
            }
        }
        eb.h_2.a(this, new SetHiddenAction());
    }

    @Override
    public final void setPeriod(TimePeriod period) {
        final class SetPeriodAction extends ha.h_2 implements ga.l_2 {
            @Override
            public final Object invoke(Object context) {
                z.d_2.q((eb.d_2) context, "$this$doAsync");
                UnitPresenter presenter = UnitPresenter.this;
                // The period is stored by its enum name, so renaming a TimePeriod constant changes
                // what is saved and read back.
                presenter.unitSettingsDao.updatePeriod(presenter.unitGuid, period.name());
                return w9.k_2.a;
            }

            public SetPeriodAction() {
                super(1);
            }
        }
        eb.h_2.a(this, new SetPeriodAction());
    }
}
