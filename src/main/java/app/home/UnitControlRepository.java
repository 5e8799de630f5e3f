/*
 * Implements one unit's controls against the server API. Commands and value writes each send a
 * single Value for this unit through sendValue, which applies schedulers and error mapping and,
 * once the save completes, runs a follow-up action on this repository. Control state is published
 * through stateSubject: refresh pushes Empty, fetches three fixed values and hands the result to
 * the dispatch handlers, and observers read the subject through observeState. Unit data comes from
 * a UnitStateSource built over the cache and API, and permissions are derived from the unit by
 * ControlTaskFunction.
 */
package app.home;

import android.annotation.SuppressLint;

import app.api.ActionRunner;
import app.api.ServerApi;
import app.control.ControlModel;
import app.control.ControlState;
import util.SchedulersKt;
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

public final class UnitControlRepository implements ErrorTransformer, UnitControl, UnitObserver {
    public final ServerApi apiInteractor;
    public final ControlStatesParser stateParser;
    public final BreakerStateParser breakerParser;
    /**
     * Starts at Pending and holds the latest state; as a BehaviorSubject it replays that value to
     * every new subscriber.
     */
    public final io.reactivex.subjects.BehaviorSubject<Resource<ControlModel>> stateSubject;
    public final String unitGuid;
    public final UnitStateSource unitSource;
    public final UserRepository userRepository;

    public UnitControlRepository(final String unitGuid, final ServerApi apiInteractor, final UnitCache unitCache, final UserRepository userRepository, final ControlStatesParser stateParser, final BreakerStateParser breakerParser) {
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
        // Built from the constructor's cache, API and guid; observeUnit delegates to it and
        // getControlPermissions reads through it.
        this.unitSource = new UnitStateSource(unitCache, apiInteractor, unitGuid);
        this.stateSubject = io.reactivex.subjects.BehaviorSubject.createDefault(Resource.Pending.INSTANCE);
    }

    @Override
    public final io.reactivex.Observable<ComapUnit> observeUnit(final String unitGuid, final boolean reload) {
        UiHelpers.requireNonNullParam(unitGuid, "unitGuid");
        return this.unitSource.observeUnit(unitGuid, reload);
    }

    @Override
    @SuppressLint("CheckResult")
    public final void refresh() {
        // Empty (loading) is emitted before the request, so observers see progress until the
        // handlers publish the outcome.
        this.stateSubject.onNext(Resource.Empty.INSTANCE);
        // Asks for three fixed value ids of this unit in one request; the ids are sent as they
        // stand, and errors pass through mapSingleErrors with a null mapper.
        final io.reactivex.Single values = SchedulersKt.applySingleSchedulers(this.mapSingleErrors(this.apiInteractor.fetchValueResponses(
                java.util.Collections.singletonList(new ValueDescription(this.unitGuid, 0,
                java.util.Arrays.asList(new String[]{"49424e2b-1009-471c-b8e3-3e84e9c16159", "5bbc94e2-2497-4d2b-a3e6-1c798d0b6430",
                "b0f910f3-14e4-4bd1-8db1-739e26680b9c"}))), 0L), null));
        final LambdaDispatcher valuesHandler = new LambdaDispatcher(this, 0);
        // The response is first mapped by the kind-0 dispatcher before it reaches the subscriber.
        final io.reactivex.Single handled = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleMap<>(values, valuesHandler));
        final DispatchingHandler successHandler = new DispatchingHandler(this, 1);
        final LambdaDispatcher errorHandler = new LambdaDispatcher(this, 0);
        Objects.requireNonNull(handled);
        // The subscription is not stored, so results reach callers only through stateSubject; the
        // error consumer reuses the kind-0 dispatcher.
        handled.subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(successHandler, errorHandler));
    }

    @Override
    public final io.reactivex.Single<List<ControlPermission>> getControlPermissions() {
        // Uses only the first emission of the unit without reload, so a source that completes
        // empty ends in an error from firstOrError; the unit is then turned into five
        // ControlPermission entries.
        final io.reactivex.Single permissions = observeUnit(this.unitGuid, false).firstOrError().map(new ControlTaskFunction(this, 0));
        UiHelpers.requireNotNullMessage(permissions, "getUnitObservable(unitGu\u2026          }\n            }");
        return permissions;
    }

    @Override
    public final io.reactivex.Completable start() {
        // Start and stop write the same value id as string type S and differ only in the text
        // Start or Stop.
        return this.sendValue(new Value("E8F7731F-8C6E-4515-8926-3B3F5DDAC8E3", 1, null, "Start", null, null, "S", "", null));
    }

    @Override
    public final io.reactivex.Completable setNumericValue(final ControlState controlState) {
        // Sends the state's index as a Double with type N rather than S, so the server receives a
        // number; e.g. index 2 becomes 2.0.
        return this.sendValue(new Value("E552FA28-4AAE-478A-8FE9-06A5AAE6F4B9", 1, null, null, Double.valueOf(controlState.index), null, "N", "", null));
    }

    @Override
    public final io.reactivex.Observable<Resource<ControlModel>> observeState() {
        return this.stateSubject;
    }

    @Override
    public final io.reactivex.Completable controlGcb() {
        // Breaker commands reuse setStringValue's value id; only the text, GCBControl here or
        // MCBControl below, differs.
        return this.setStringValue("GCBControl");
    }

    @Override
    public final io.reactivex.Completable controlMcb() {
        return this.setStringValue("MCBControl");
    }

    @Override
    public final io.reactivex.Completable setStringValue(final String s) {
        return this.sendValue(new Value("ED29A083-3872-4262-A564-101020405C17", 1, null, s, null, null, "S", "", null));
    }

    @Override
    public final io.reactivex.Completable sendCommand(final String valueGuid, final String command) {
        // Unlike the fixed commands, the caller chooses the value id; the text is sent as a string
        // value.
        return this.sendValue(new Value(valueGuid, 1, null, command, null, null, "S", "", null));
    }

    @Override
    public final io.reactivex.Completable stop() {
        return this.sendValue(new Value("E8F7731F-8C6E-4515-8926-3B3F5DDAC8E3", 1, null, "Stop", null, null, "S", "", null));
    }

    public final io.reactivex.Completable sendValue(final Value value) {
        // The single Value is wrapped in a one-element description for this unit, and errors pass
        // through the error mapper with a null mapper.
        final io.reactivex.Completable request = this.mapCompletableErrors(SchedulersKt.applySchedulers(this.apiInteractor.saveValues(java.util.Collections.singletonList(new ValueResponseDescription(this.unitGuid, 0, java.util.Collections.singletonList(value))))), null);
        final ActionRunner onComplete = new ActionRunner(this, 1);
        // doOnComplete runs only after a successful save; a failed request skips it and the error
        // reaches the subscriber.
        final io.reactivex.Completable result = request.doOnComplete(onComplete);
        UiHelpers.requireNotNullMessage(result, "apiInteractor.setValues(\u2026oOnComplete { refresh() }");
        return result;
    }

    @Override
    public final <T> io.reactivex.Observable<T> mapObservableErrors(final io.reactivex.Observable<T> observable, final kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.ErrorMapperUtils.mapObservableErrorsWith(this, observable, mapper);
    }

    @Override
    public final <T> io.reactivex.Single<T> mapSingleErrors(final io.reactivex.Single<T> single, final kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.ErrorMapperUtils.mapSingleErrorsWith(this, single, mapper);
    }

    public final io.reactivex.Completable mapCompletableErrors(final io.reactivex.Completable completable, final kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> mapper) {
        return ErrorTransformer.ErrorMapperUtils.mapCompletableErrors(this, completable, mapper);
    }

    @Override
    public final Throwable mapError(final Throwable error, final kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> mapper) {
        // Delegates to ErrorMapperUtils; every call in this class passes a null mapper.
        return ErrorTransformer.ErrorMapperUtils.mapThrowable(error, mapper);
    }
}
