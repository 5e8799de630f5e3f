/*
 * Holds the dashboard screen's state. The constructor starts a one-time cell load, then combines
 * the mapped dashboard data with four BehaviorSubjects into a Dashboard whose result goes to
 * ResultHandler. The subjects hold the expanded flag and the selected filter for the service-time
 * and engine-state tables. Any change in the data or those choices rebuilds both tables, each with
 * a FilterList of per-filter match counts and the rows of the active filter. Two
 * AutoRefreshImplementation timers reload cells in FULL or VALUES mode, and startAutoRefresh and
 * stopAutoRefresh drive both together. Load and reload errors reach state through ErrorObserver,
 * and every subscription made here is added to disposables.
 */
package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.common.NotificationConstants;

import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;

import app.dashboard3.DashboardSection;
import app.dashboard3.EngineId;
import app.dashboard3.FilterItem;
import app.dashboard3.FilterList;
import app.dashboard3.ViewWrapper;
import app.dashboard3.ServicePriority;
import app.dashboard3.ServiceTime;

import app.dashboard.model.Dashboard;
import app.dashboard.model.DashboardCell;
import app.dashboard.model.DashboardTable;

import cz.jalvanix.websupervisor.screens.dashboard.presentation.ErrorObserver;
import dashboardview.ResultHandler;
import dashboardview.StateHandler;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.ErrorObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.home.ValueMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;

import io.reactivex.functions.Function5;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.rxkotlin.SubscribersKt;

import app.support.TextSource;

import app.util.types.Pair;
import kotlin.Unit;

import app.dashboard.CellsForLevelProvider;
import app.dashboard.CellsSource;
import app.dashboard.DashboardData;
import app.dashboard.DashboardDataSource;

import app.util.UiHelpers;

import app.state.BaseViewModel;
import app.state.ResultSubject;
import app.state.ViewModelLifecycle;

public final class DashboardViewModel extends BaseViewModel implements ViewModelLifecycle {
    /**
     * Invoked once, in the constructor. Its Completable result is watched only for errors, which
     * go to state.
     */
    public final CellsSource dataLoadingUseCase;
    /**
     * Its DashboardData stream is the first input of combineLatest. No Dashboard is built until it
     * has emitted at least once.
     */
    public final DashboardDataSource dataMappingUseCase;
    /**
     * Written by TableFilterSelectionHandler with the section whose filter was picked last.
     */
    public DashboardSection selectedTable;
    /**
     * Runs FullRefreshTask, which reloads cells in FULL mode; valuesRefresh runs ValuesRefreshTask
     * in VALUES mode.
     */
    public final AutoRefreshImplementation fullRefresh;
    public final AutoRefreshImplementation valuesRefresh;

    @NotNull
    public final CellsForLevelProvider dataReloadingUseCase;
    /**
     * Starts true, so the service-time table begins expanded; toggle flips it.
     */
    @NotNull
    public final BehaviorSubject<Boolean> serviceTimeTableExpanded;
    /**
     * Starts at the ServicePriority whose ordinal equals SERVICE_TIME's default filter ordinal;
     * TableFilterSelectionHandler sets it by index.
     */
    @NotNull
    public final BehaviorSubject<ServicePriority> serviceTimeFilter;
    @NotNull
    public final BehaviorSubject<Boolean> engineStateTableExpanded;
    /**
     * Starts at the first EngineId constant; TableFilterSelectionHandler sets it by index.
     */
    @NotNull
    public final BehaviorSubject<EngineId> engineStateFilter;
    /**
     * Errors from the initial load and from both refresh tasks reach it through ErrorObserver.
     * DashboardFragment observes its subject for distinct states.
     */
    @NotNull
    public final ResultSubject<Dashboard> state;

    public DashboardViewModel(@NotNull DashboardDataSource dataMappingUseCase, @NotNull CellsSource dataLoadingUseCase, @NotNull CellsForLevelProvider dataReloadingUseCase) {
        super();
        UiHelpers.requireNonNullParam(dataMappingUseCase, "dataMappingUseCase");
        UiHelpers.requireNonNullParam(dataLoadingUseCase, "dataLoadingUseCase");
        UiHelpers.requireNonNullParam(dataReloadingUseCase, "dataReloadingUseCase");
        this.dataMappingUseCase = dataMappingUseCase;
        this.dataLoadingUseCase = dataLoadingUseCase;
        this.dataReloadingUseCase = dataReloadingUseCase;
        this.serviceTimeTableExpanded = BehaviorSubject.createDefault(Boolean.TRUE);
        ServicePriority.Companion companion = ServicePriority.Companion;
        DashboardSection section = DashboardSection.SERVICE_TIME;
        // The default filter is mapped to a ServicePriority by ordinal, so that ordinal must be a
        // valid index into ServicePriority.values().
        int ordinal = section.getDefaultFilter().ordinal();
        Objects.requireNonNull(companion);

        this.serviceTimeFilter = BehaviorSubject.createDefault(ServicePriority.values()[ordinal]);

        BehaviorSubject<Boolean> valueSubject = BehaviorSubject.createDefault(Boolean.TRUE);
        this.engineStateTableExpanded = valueSubject;

        Objects.requireNonNull(DashboardSection.ENGINE_STATE);

        // Unlike the service-time filter, the engine filter starts at index 0 and not at a section
        // default.
        BehaviorSubject<EngineId> valueSubject1 = BehaviorSubject.createDefault(EngineId.values()[0]);
        this.engineStateFilter = valueSubject1;

        ResultSubject<Dashboard> resultSubject = new ResultSubject<>();
        this.state = resultSubject;

        NotificationConstants constants = NotificationConstants.instance;
        // The full refresh runs every timeoutMillis ms. The values refresh below runs every
        // 15000 ms, which is 15 s.
        long timeoutMillis = NotificationConstants.timeoutMillis;


        {
            // Each run of FullRefreshTask subscribes a new reload and adds it to disposables next
            // to the subscriptions of earlier runs.
            fullRefresh = new AutoRefreshImplementation(timeoutMillis,
                    new FullRefreshTask());
        }

        {
            valuesRefresh = new AutoRefreshImplementation(
                    15000L,
                    new ValuesRefreshTask()
            );
        }

        CompositeDisposable disposables = this.disposables;

        // StateHandler with code 0 runs when the load is subscribed, before any completion or
        // error.
        Completable stream = this.dataLoadingUseCase.invoke().doOnSubscribe(new StateHandler(this, 0));
        UiHelpers.requireNotNullMessage(stream, "dataLoadingUseCase()\n   …cribe { state.loading() }");

        // Completion does nothing; only an error reaches state, through ErrorObserver calling
        // emitError.
        Disposable error = SubscribersKt.subscribeBy(stream, new ErrorObserver(this.state), () -> Unit.INSTANCE);

        UiHelpers.plusAssignDisposable(disposables, error);
        disposables = this.disposables;

        // Raw type; its values are cast to DashboardData inside the combiner.
        Observable observable = this.dataMappingUseCase.invoke();
        Observable<Boolean> flowable2 = this.serviceTimeTableExpanded.distinctUntilChanged();
        UiHelpers.requireNotNullMessage(flowable2, "serviceTimeTableExpanded.distinctUntilChanged()");

        Observable<ServicePriority> observable1 = this.serviceTimeFilter.distinctUntilChanged();
        UiHelpers.requireNotNullMessage(observable1, "serviceTimeFilter.distinctUntilChanged()");

        Observable<Boolean> flowable3 = this.engineStateTableExpanded.distinctUntilChanged();
        UiHelpers.requireNotNullMessage(flowable3, "engineStateTableExpanded.distinctUntilChanged()");
        Observable<EngineId> stream1 = this.engineStateFilter.distinctUntilChanged();
        UiHelpers.requireNotNullMessage(stream1, "engineStateFilter.distinctUntilChanged()");


        // combineLatest waits until every input has emitted once. The four subjects replay their
        // current values on subscribe, so the first Dashboard appears when the data source first
        // emits, and each later change of any input rebuilds it. distinctUntilChanged keeps a
        // re-sent equal value, such as picking the already active filter again, from causing a
        // rebuild.
        Observable combined = Observable.combineLatest(
                observable,
                flowable2,
                observable1,
                flowable3, stream1, new Function5() {
                    @Override
                    public Object apply(Object t1, Object t2, Object t3, Object t4, Object t5) {
                        UiHelpers.requireNonNullArg(t1, "t1");
                        UiHelpers.requireNonNullArg(t2, "t2");
                        UiHelpers.requireNonNullArg(t3, "t3");
                        UiHelpers.requireNonNullArg(t4, "t4");
                        UiHelpers.requireNonNullArg(t5, "t5");
                        // Arguments arrive in source order: data, service expanded, service
                        // filter, engine expanded, engine filter.
                        EngineId engineFilter = (EngineId) t5;
                        Boolean engineExpanded = (Boolean) t4;
                        ServicePriority serviceFilter = (ServicePriority) t3;
                        Boolean serviceExpanded = (Boolean) t2;
                        DashboardData dashboardData = (DashboardData) t1;
                        // A boxed Long that may be null. It travels with the Dashboard in the
                        // emitted pair.
                        Long refreshPeriod = dashboardData.valuesRefreshPeriod;

                        DashboardViewModel model = DashboardViewModel.this;
                        boolean serviceTableExpanded = serviceExpanded;
                        boolean engineTableExpanded = engineExpanded;
                        Objects.requireNonNull(model);
                        List<DashboardCell> cells = dashboardData.cells;

                        // Index 0 holds the service-time table and index 1 the engine-state table,
                        // and the list keeps that order.
                        DashboardTable[] tables = new DashboardTable[2];


                        {
                            DashboardSection serviceSection = DashboardSection.SERVICE_TIME;
                            Iterable times = serviceSection.getFilters();
                            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(times, 10));
                            Iterator timeIterator = times.iterator();

                            while (timeIterator.hasNext()) {
                                ViewWrapper time = (ViewWrapper) timeIterator.next();
                                // serviceTimes is looked up with the filter wrapper itself as key;
                                // a filter with no entry counts 0 matches.
                                List<ServiceTime> matches = dashboardData.serviceTimes.get(time);
                                ArrayList collection = arrayList;
                                TextSource title = time.getTitle();
                                int matchCount = (matches != null) ? matches.size() : 0;
                                // A filter is active when its id equals the selected
                                // ServicePriority ordinal. For example, id 1 is active when the
                                // selection's ordinal is 1, so ids and ordinals must share the
                                // same numbering.
                                boolean isActive = serviceFilter.ordinal() == time.getId();
                                collection.add(
                                        new FilterPresentableImpl(
                                                time.getId(),
                                                title,
                                                matchCount,
                                                isActive
                                        )

                                );
                            }

                            List collection = arrayList;
                            FilterList filterList = new FilterList((List) collection);
                            // The rows come from the entry keyed by the selected ServicePriority.
                            // A missing entry gives EmptyList, so the table never gets null rows.
                            List<ServiceTime> times2 = dashboardData.serviceTimes.get(serviceFilter);

                            DashboardTable dashboardTable = new DashboardTable(
                                    serviceSection,
                                    serviceTableExpanded,
                                    filterList,
                                    times2 != null ? times2 : (List) EmptyList.INSTANCE
                            );
                            tables[0] = dashboardTable;
                        }

                        {
                            DashboardSection engineSection = DashboardSection.ENGINE_STATE;
                            Iterable engineOptions = engineSection.getFilters();
                            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(engineOptions, 10));
                            Iterator engineIterator = engineOptions.iterator();

                            while (engineIterator.hasNext()) {
                                ViewWrapper engineState = (ViewWrapper) engineIterator.next();
                                // Engine rows are also ServiceTime lists. Counts and the active
                                // flag follow the same rules as the service-time filters, compared
                                // against the selected EngineId ordinal.
                                List<ServiceTime> states = dashboardData.engineStates.get(engineState);
                                ArrayList collection1 = arrayList;
                                TextSource title = engineState.getTitle();
                                int matchCount = states != null ? states.size() : 0;
                                boolean isActive = engineFilter.ordinal() == engineState.getId();
                                collection1.add(new FilterPresentableImpl(
                                        engineState.getId(),
                                        title,
                                        matchCount,
                                        isActive
                                ));
                            }

                            List collection1 = arrayList;
                            FilterList filterList = new FilterList((List) collection1);
                            // The selected EngineId's rows, or an empty list when the map has
                            // none.
                            List<ServiceTime> times3 = dashboardData.engineStates.get(engineFilter);


                            DashboardTable dashboardTable1 = new DashboardTable(
                                    engineSection,
                                    engineTableExpanded,
                                    filterList,
                                    times3 != null ? times3 : (List) EmptyList.INSTANCE
                            );
                            tables[1] = dashboardTable1;
                        }

                        List tablesList = UiHelpers.listOf(tables);

                        // Cells pass through unchanged; only the two tables depend on the
                        // subjects.
                        Dashboard dashboard = new Dashboard(cells, tablesList);
                        return new Pair<>(refreshPeriod, dashboard);
                    }
                });

        UiHelpers.checkNotNullState(combined, "Observable.combineLatest…on(t1, t2, t3, t4, t5) })");

        // ResultHandler takes each built pair, and StateHandler with code 1 takes a stream error.
        // After an error, combineLatest terminates, so this subscription builds no further
        // dashboards.
        Disposable disposable = combined.subscribe(new ResultHandler(this, 1), new StateHandler(this, 1));
        UiHelpers.requireNotNullMessage(disposable, "Observables.combineLates…tate.error(it)\n        })");
        UiHelpers.plusAssignDisposable(disposables, disposable);
    }

    /**
     * Flips the subject's current value, so true becomes false. A subject with no value is left
     * alone, but both expanded subjects start with a value, so for them the guard never triggers.
     */
    public final void toggle(BehaviorSubject<Boolean> subject) {
        Boolean bool = subject.getValue();
        if (bool == null) {
            return;
        }
        subject.onNext(!bool);
    }

    @Override
    public void startAutoRefresh() {
        // Both timers start together, and stopAutoRefresh stops both.
        this.fullRefresh.startAutoRefresh();
        this.valuesRefresh.startAutoRefresh();
    }

    @Override
    public void stopAutoRefresh() {
        this.fullRefresh.stopAutoRefresh();
        this.valuesRefresh.stopAutoRefresh();
    }

    /**
     * One filter entry of a table's FilterList: its id, title, how many rows match, and whether it
     * is the selected filter. Value equality over all four fields makes equal rebuilt items
     * compare equal.
     */
    public static final class FilterPresentableImpl implements FilterItem {
        private final int filterId;
        @NotNull
        private final TextSource title;
        private final int matchCount;
        private final boolean active;

        public FilterPresentableImpl(int filterId, @NotNull TextSource title, int matchCount, boolean active) {
            super();
            UiHelpers.requireNonNullParam(title, "title");
            this.filterId = filterId;
            this.title = title;
            this.matchCount = matchCount;
            this.active = active;
        }

        @Override
        public int getId() {
            return this.filterId;
        }

        @NotNull
        @Override
        public TextSource getTitle() {
            return this.title;
        }

        @Override
        public int getMatchCount() {
            return this.matchCount;
        }

        @Override
        public boolean isActive() {
            return this.active;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FilterPresentableImpl)) {
                return false;
            } else {
                FilterPresentableImpl that = (FilterPresentableImpl) other;
                if (this.filterId != that.filterId) {
                    return false;
                } else if (!UiHelpers.areEqual(this.title, that.title)) {
                    return false;
                } else if (this.matchCount != that.matchCount) {
                    return false;
                } else {
                    return this.active == that.active;
                }
            }
        }

        @Override
        public int hashCode() {
            // The usual 31-multiplier hash over the same four fields that equals compares, so
            // equal items hash alike.
            int result = this.filterId;
            result = result * 31 + this.title.hashCode();
            result = result * 31 + this.matchCount;
            result = result * 31 + (this.active ? 1 : 0);
            return result;
        }

        @NotNull
        @Override
        public String toString() {
            return "FilterPresentableImpl(id=" + this.filterId + ", title=" + this.title + ", matchCount=" + this.matchCount + ", isActive=" + this.active + ')';
        }
    }

    /**
     * Asks dataReloadingUseCase for FULL cells. Errors go to state, completion does nothing, and
     * the subscription joins disposables.
     */
    private final class FullRefreshTask extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            DashboardViewModel model = DashboardViewModel.this;
            Disposable subscribe = SubscribersKt.subscribeBy(model.dataReloadingUseCase.cellsFor(ValueMode.FULL), new ErrorObserver(model.state), () -> Unit.INSTANCE);

            UiHelpers.plusAssignDisposable(model.disposables, subscribe);
            return Unit.INSTANCE;
        }

        public FullRefreshTask() {
            super(0);
        }
    }

    /**
     * Same as FullRefreshTask, but with VALUES mode.
     */
    private final class ValuesRefreshTask extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            DashboardViewModel model = DashboardViewModel.this;
            Disposable subscribe = SubscribersKt.subscribeBy(model.dataReloadingUseCase.cellsFor(ValueMode.VALUES), new ErrorObserver(model.state), () -> Unit.INSTANCE);

            UiHelpers.plusAssignDisposable(model.disposables, subscribe);
            return Unit.INSTANCE;
        }

        public ValuesRefreshTask() {
            super(0);
        }
    }
}
