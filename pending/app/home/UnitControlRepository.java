package app.home;

import android.annotation.SuppressLint;

import app.api.ActionRunner;
import app.api.ComapApi;
import app.control.ControlModel;
import app.control.ControlState;
import app.ext.DimenUtils;
import app.handlers.LambdaDispatcher;
import app.login.DispatchingHandler;
import app.model.BreakerStateParser;
import app.model.ControlStatesParser;
import app.model.Resource;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;

import error.mapping.ErrorTransformer;

import java.util.List;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Controls and observes the single unit given by unitGuid. Commands are sent as value writes, and
 * the control state is published through stateSubject.
 */
public final class UnitControlRepository implements ErrorTransformer, UnitControl, UnitObserver {
    public final ComapApi apiInteractor;
    public final ControlStatesParser stateParser;
    public final BreakerStateParser breakerParser;
    public final v9.a_2<Resource<ControlModel>> stateSubject;
    public final String unitGuid;
    public final UnitStateSource unitSource;
    public final UserSession userRepository;

    public UnitControlRepository(final String unitGuid, final ComapApi apiInteractor, final UnitCache unitCache, final UserSession userRepository, final ControlStatesParser stateParser, final BreakerStateParser breakerParser) {
        super();
        UiHelpers.requireNonNullParam(unitGuid, "unitGuid");
        UiHelpers.requireNonNullParam(apiInteractor, "apiInteractor");
        UiHelpers.requireNonNullParam(unitCache, "unitCache");
        UiHelpers.requireNonNullParam(userRepository, "userRepository");
        UiHelpers.requireNonNullParam(stateParser, "stateParser");
        UiHelpers.requireNonNullParam(breakerParser, "breakerParser");
        this.unitGuid = unitGuid;
        this.apiInteractor = apiInteractor;
        this.userRepository = userRepository;
        this.stateParser = stateParser;
        this.breakerParser = breakerParser;
        this.unitSource = new UnitStateSource(unitCache, apiInteractor, unitGuid);
        // Starts as Pending, before any refresh has run.
        this.stateSubject = v9.a_2.c(Resource.Pending.INSTANCE);
    }

    @Override
    public final v8.o_2<ComapUnit> getUnitObservable(final String unitGuid, final boolean reload) {
        UiHelpers.requireNonNullParam(unitGuid, "unitGuid");
        return this.unitSource.getUnitObservable(unitGuid, reload);
    }

    @Override
    @SuppressLint("CheckResult")
    public final void refresh() {
        // Loading is emitted before the request, so observers see progress until the handlers
        // publish the outcome.
        this.stateSubject.onNext(Resource.Loading.INSTANCE);
        // Reads three fixed value ids for this unit only.
        final v8.w_2 values = DimenUtils.applySingleSchedulers(this.mapSingleErrors(ComapApi.ComapApiDefaults.getValues$default(this.apiInteractor,
                UiHelpers.singletonListOf(new ValueDescription(this.unitGuid, 0,
                UiHelpers.listOf(new String[]{"49424e2b-1009-471c-b8e3-3e84e9c16159", "5bbc94e2-2497-4d2b-a3e6-1c798d0b6430",
                "b0f910f3-14e4-4bd1-8db1-739e26680b9c"}))), 0L, 2, null), null));
        final LambdaDispatcher valuesHandler = new LambdaDispatcher(this, 0);
        final v8.w_2 handled = s9.a_2.h(new k9.h_2<>(values, valuesHandler));
        final DispatchingHandler successHandler = new DispatchingHandler(this, 1);
        final LambdaDispatcher errorHandler = new LambdaDispatcher(this, 0);
        Objects.requireNonNull(handled);
        // The subscription is not kept, which is why the CheckResult lint is suppressed on this
        // method.
        handled.a(new e9.j_2<>(successHandler, errorHandler));
    }

    @Override
    public final v8.w_2<List<ControlPermission>> getControlPermissions() {
        // Takes the first emission of the unit without reloading and maps it to one
        // ControlPermission per action.
        final v8.w_2 permissions = UnitObserver.DefaultImpls.getUnitObservable$default(this, this.unitGuid, false, 2, null).firstOrError().m(new ControlTaskFunction(this, 0));
        UiHelpers.requireNotNullMessage(permissions, "getUnitObservable(unitGu\u2026          }\n            }");
        return permissions;
    }

    @Override
    public final v8.b_2 start() {
        // Start and stop write the same value id and differ only in the string payload "Start" or
        // "Stop".
        return this.sendValue(new Value("E8F7731F-8C6E-4515-8926-3B3F5DDAC8E3", 1, null, "Start", null, null, "S", null, null, 436, null));
    }

    @Override
    public final v8.b_2 setNumericValue(final ControlState controlState) {
        // Sends the state's index as the numeric payload.
        return this.sendValue(new Value("E552FA28-4AAE-478A-8FE9-06A5AAE6F4B9", 1, null, null, Double.valueOf(controlState.index), null, "N", null, null, 428, null));
    }

    @Override
    public final v8.o_2<Resource<ControlModel>> observeState() {
        return this.stateSubject;
    }

    @Override
    public final v8.b_2 controlGcb() {
        // GCB and MCB control each send a fixed command string through the shared string value.
        return this.setStringValue("GCBControl");
    }

    @Override
    public final v8.b_2 controlMcb() {
        return this.setStringValue("MCBControl");
    }

    @Override
    public final v8.b_2 setStringValue(final String s) {
        return this.sendValue(new Value("ED29A083-3872-4262-A564-101020405C17", 1, null, s, null, null, "S", null, null, 436, null));
    }

    @Override
    public final v8.b_2 stop() {
        return this.sendValue(new Value("E8F7731F-8C6E-4515-8926-3B3F5DDAC8E3", 1, null, "Stop", null, null, "S", null, null, 436, null));
    }

    public final v8.b_2 sendValue(final Value value) {
        // Every command goes through here as a one-value write for this unit only. No error mapper
        // is passed.
        final v8.b_2 request = this.mapCompletableErrors(DimenUtils.applyCompletableSchedulers(this.apiInteractor.setValues(UiHelpers.singletonListOf(new ValueResponseDescription(this.unitGuid, 0, UiHelpers.singletonListOf(value))))), null);
        // ActionRunner kind 1 is attached as the completion action of the write.
        final ActionRunner onComplete = new ActionRunner(this, 1);
        final c9.a_2.o_2 emptyConsumer = c9.a_2.d;
        final c9.a_2.n_2 emptyAction = c9.a_2.c;
        final v8.b_2 result = s9.a_2.d(new f9.g_2(request, emptyConsumer, onComplete, emptyAction));
        UiHelpers.requireNotNullMessage(result, "apiInteractor.setValues(\u2026oOnComplete { refresh() }");
        return result;
    }

    @Override
    public final <T> v8.o_2<T> mapObservableErrors(final v8.o_2<T> observable, final ga.l_2<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.DefaultImpls.mapObservableErrors(this, observable, mapper);
    }

    @Override
    public final <T> v8.w_2<T> mapSingleErrors(final v8.w_2<T> single, final ga.l_2<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.DefaultImpls.mapSingleErrors(this, single, mapper);
    }

    public final v8.b_2 mapCompletableErrors(final v8.b_2 completable, final ga.l_2<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.DefaultImpls.mapCompletableErrors(this, completable, mapper);
    }

    @Override
    public final Throwable transformError(final Throwable error, final ga.l_2<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.DefaultImpls.transformError(error, mapper);
    }
}
