/*
 * Backs a unit list limited to the alarm states given in UnitStateParams, and is built from
 * injected use cases. Loaded lists live in state, a ResultSubject; filters live in filtersSubject,
 * which starts at DEFAULT. The constructor subscribes to the item stream for those states and to
 * the filters stream, each through a UnitsStateConsumer, and only logs errors from them.
 * observeUnits combines the latest loaded list with the latest filters. A full reload runs on a
 * timer at NotificationConstants.timeoutMillis and on refreshUnits, and a values reload runs at
 * the user's period; reload errors are passed into state.
 */
package cz.jalvanix.websupervisor.screens.units.viewmodels;

import app.api.ResponseMapper;
import app.api.ResponseMapper2;
import app.common.NotificationConstants;
import app.groups.ui.ListItem;
import app.home.UnitWithMainValueAndState;
import app.home.UserRepository;
import app.home.ValueMode;
import app.login.DispatchingHandler;
import app.model.Resource;
import app.model.SettingsState;
import app.state.ResultSubject;
import app.support.TextSource;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;

import filters.StateFilters;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.reactivex.rxkotlin.SubscribersKt;

import units.UnitItemMapper;
import units.UnitSourceFactory;
import units.UnitUpdater;
import units.UnitsProvider;
import units.state.ErrorForwarder;
import units.state.UnitStateParams;
import units.state.UnitsStateConsumer;
import units.state.ErrorForwarderCopy;

public final class UnitsByStateViewModel extends UnitsViewModel {
    public final AutoRefreshImplementation fullRefresh;
    public final UnitItemMapper listItemsUseCase;
    public final UnitSourceFactory reloadUnitsUseCase;
    /**
     * Set to true in the constructor and returned by isRefreshAllowed.
     */
    public final boolean sortEnabled;
    public final UnitUpdater setUnitsFiltersUseCase;
    public final UnitsProvider getUnitsFiltersStreamUseCase;
    /**
     * Seeded with DEFAULT so that getFilter and the combineLatest in observeUnits have a filter
     * before the filters stream first emits.
     */
    public final BehaviorSubject<SettingsState> filtersSubject;
    public final TextSource.Resource title;
    public final UserRepository userRepository;
    public final AutoRefreshImplementation valuesRefresh;
    /**
     * Holds the loading result. The item stream feeds it, reload errors are sent to it, and
     * unitStoppedBlinking writes edited lists back to it.
     */
    public final ResultSubject<List<ListItem>> state;

    public final class FullRefreshAction extends Lambda implements Function0 {
        public FullRefreshAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            UnitsByStateViewModel model = UnitsByStateViewModel.this;
            // Every tick subscribes a new full reload and adds its disposable to disposables.
            // Errors are passed to state by ErrorForwarder.
            final CompositeDisposable allDisposables = model.disposables;
            ErrorForwarder forwarder = new ErrorForwarder(model.state);
            // subscribeBy gets the forwarder as its error handler and a completion handler that
            // does nothing.
            Disposable errorHandler = SubscribersKt.subscribeBy(model.reloadUnitsUseCase.create(ValueMode.FULL), forwarder, () -> Unit.INSTANCE);
            UiHelpers.plusAssignDisposable(allDisposables, errorHandler);
            return Unit.INSTANCE;
        }
    }

    public final class ValuesRefreshAction extends Lambda implements Function0 {
        public ValuesRefreshAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            UnitsByStateViewModel model = UnitsByStateViewModel.this;
            // Every tick subscribes a values-only reload at the user's interval. Its errors go
            // through ErrorForwarderCopy rather than ErrorForwarder.
            final CompositeDisposable allDisposables = model.disposables;
            ErrorForwarderCopy forwarder = new ErrorForwarderCopy(model.state);
            Disposable errorHandler = SubscribersKt.subscribeBy(model.reloadUnitsUseCase.create(ValueMode.VALUES), forwarder, () -> Unit.INSTANCE);
            // Like the full reload, each tick adds one more disposable to the shared composite.
            UiHelpers.plusAssignDisposable(allDisposables, errorHandler);
            return Unit.INSTANCE;
        }
    }

    public UnitsByStateViewModel(UnitStateParams stateParams, UnitItemMapper getUnitsListItemsStreamUseCase, UnitSourceFactory reloadUnitsUseCase, UnitsProvider getUnitsFiltersStreamUseCase, UnitUpdater setUnitsFiltersUseCase, UserRepository userRepository) {
        super();
        this.listItemsUseCase = getUnitsListItemsStreamUseCase;
        this.reloadUnitsUseCase = reloadUnitsUseCase;
        this.getUnitsFiltersStreamUseCase = getUnitsFiltersStreamUseCase;
        this.setUnitsFiltersUseCase = setUnitsFiltersUseCase;
        this.userRepository = userRepository;
        this.state = new ResultSubject<>();
        SettingsState.Companion defaultCompanion = SettingsState.Companion;
        this.filtersSubject = BehaviorSubject.createDefault(SettingsState.DEFAULT);
        NotificationConstants notificationCompanion = NotificationConstants.instance;
        long timeoutMillis = NotificationConstants.timeoutMillis;
        AutoRefreshImplementation autoRefreshImplementation = new AutoRefreshImplementation(timeoutMillis, new FullRefreshAction());
        this.fullRefresh = autoRefreshImplementation;
        // Read once, so a later change to the refresh period doesn't affect this instance's timer.
        long refreshIntervalMillis = userRepository.getRefreshPeriod();
        AutoRefreshImplementation autoRefreshImplementation2 = new AutoRefreshImplementation(refreshIntervalMillis, new ValuesRefreshAction());
        this.valuesRefresh = autoRefreshImplementation2;
        this.sortEnabled = true;
        // The title comes from the params, so each state group shows its own heading.
        this.title = new TextSource.Resource(stateParams.titleResId, new Object[0]);
        CompositeDisposable disposables = this.disposables;
        Consumer consumer = new UnitsStateConsumer(this, 0);
        // Errors are only logged under this tag and never reach state. After an error the Rx
        // subscription ends, so no further lists arrive.
        Disposable result = getUnitsListItemsStreamUseCase.mapToItems(stateParams.states).subscribe(consumer, error -> android.util.Log.e("UnitsByStateViewModel", "units", error));
        UiHelpers.plusAssignDisposable(disposables, result);
        CompositeDisposable disposables2 = this.disposables;
        Consumer consumer2 = new UnitsStateConsumer(this, 1);
        // The filters stream gets its own UnitsStateConsumer, with 1 instead of 0.
        Disposable result2 = getUnitsFiltersStreamUseCase.invoke().subscribe(consumer2, error -> android.util.Log.e("UnitsByStateViewModel", "filters", error));
        UiHelpers.plusAssignDisposable(disposables2, result2);
    }

    @Override
    public final Observable<List<ListItem>> observeUnits() {
        // combineLatest waits until both sources have emitted, then reruns the filtering whenever
        // either changes. Example: one loaded list followed by two filter changes gives three
        // emissions.
        Observable combineLatest = Observable.combineLatest(UiHelpers.filterLoadedData((Observable) this.state.subject), this.filtersSubject, new BiFunction() {
            @Override
            public final Object apply(Object t1, Object t2) {
                // t1 is the loaded list and t2 the current SettingsState. They go through
                // applyFilter first, then filterByMode.
                return UnitsByStateViewModel.this.filterByMode(UnitsByStateViewModel.this.applyFilter((List) t1, (SettingsState) t2));
            }
        });
        return combineLatest;
    }

    @Override
    public final TextSource getTitle() {
        return this.title;
    }

    @Override
    public final boolean isRefreshAllowed() {
        return this.sortEnabled;
    }

    // Replaces the unit's item with a fresh copy whose flag is cleared.
    @Override
    public final void unitStoppedBlinking(UnitWithMainValueAndState value) {
        // The current result can only be read when the subject is a BehaviorSubject. Otherwise
        // currentState stays null and nothing changes.
        Observable stateObservable = this.state.subject;
        Resource currentState = null;
        if (!(stateObservable instanceof BehaviorSubject)) {
            stateObservable = null;
        }
        if (stateObservable != null) {
            currentState = (Resource) ((BehaviorSubject) stateObservable).getValue();
        }
        Resource resource = currentState;
        // Acts only on a Loaded result with non-null data. Pending or error states are left alone.
        if (resource instanceof Resource.Loaded) {
            List oldItems = (List) ((Resource.Loaded) resource).data;
            if (oldItems != null) {
                Iterator it = oldItems.iterator();
                int index = 0;
                while (true) {
                    boolean hasNext = it.hasNext();
                    if (!hasNext) {
                        index = -1;
                        break;
                    }
                    ListItem item = (ListItem) it.next();
                    if ((item instanceof ListItem.UnitItem) && UiHelpers.areEqual(((ListItem.UnitItem) item).unit, value)) {
                        break;
                    }
                    index++;
                }
                if (index >= 0 && index <= UiHelpers.lastIndex(oldItems)) {
                    // Example: [A, B, C] with B at index 1. take gives [A], adding the new B gives
                    // [A, B'], and takeLast(1) gives [C], so the result is [A, B', C].
                    List left = CollectionsKt.take(oldItems, index);
                    List newList = CollectionsKt.plus(left, new ListItem.UnitItem(value, false));
                    List right = CollectionsKt.takeLast(oldItems, Math.max(0, oldItems.size() - index - 1));
                    Collection elements = newList;
                    List updated = CollectionsKt.plus(elements, right);
                    // Unlike AllUnitsViewModel, the edited list is emitted right away, so
                    // observeUnits shows it without waiting for a reload.
                    this.state.emitValue(updated);
                }
            }
        }
    }

    @Override
    public final SettingsState getFilter() {
        SettingsState settingsState;
        // Falls back to DEFAULT if the subject holds no value.
        SettingsState value = this.filtersSubject.getValue();
        if (value != null) {
            settingsState = value;
        } else {
            SettingsState.Companion defaultCompanion = SettingsState.Companion;
            settingsState = SettingsState.DEFAULT;
        }
        return settingsState;
    }

    @Override
    public final Observable<Boolean> observeIsEmpty() {
        // Only loaded data is mapped, so pending and error results don't change the empty flag.
        Observable map = UiHelpers.filterLoadedData((Observable) this.state.subject).map(ResponseMapper.isEmptyListA);
        return map;
    }

    @Override
    public final Observable<Throwable> observeLoadingError() {
        Observable observable = this.state.subject;
        // Lets through only error results that pass StateFilters.IS_ERROR and maps each to its
        // Throwable.
        Observable map = observable.filter(StateFilters.IS_ERROR).map(ResponseMapper2.STATE_ERROR);
        return map;
    }

    @Override
    public final Observable<Boolean> observeAutoRefreshing() {
        Observable observable = this.state.subject;
        // True while state holds a Pending result.
        Observable map = observable.map(state -> state instanceof Resource.Pending);
        return map;
    }

    @Override
    public final void startAutoRefresh() {
        // Both timers start together, and stopAutoRefresh stops both.
        this.fullRefresh.startAutoRefresh();
        this.valuesRefresh.startAutoRefresh();
    }

    @Override
    public final void stopAutoRefresh() {
        this.fullRefresh.stopAutoRefresh();
        this.valuesRefresh.stopAutoRefresh();
    }

    @Override
    public final Observable<Boolean> observeFiltered() {
        // Reads the use case's filters stream, not filtersSubject.
        Observable map = this.getUnitsFiltersStreamUseCase.invoke().map(ResponseMapper2.IS_DEFAULT_SETTINGS);
        return map;
    }

    @Override
    public final void setFilter(SettingsState filter) {
        // Goes through the use case; filtersSubject is not written here.
        this.setUnitsFiltersUseCase.update(filter);
    }

    @Override
    public final void refreshUnits() {
        final CompositeDisposable allDisposables = this.disposables;
        // doOnSubscribe runs the DispatchingHandler before the full reload starts.
        Completable reload = this.reloadUnitsUseCase.create(ValueMode.FULL).doOnSubscribe(new DispatchingHandler(this, 13));
        // A failed reload reaches state through ResultSubject.emitError.
        ErrorReporter reporter = new ErrorReporter(this.state);
        Disposable result = SubscribersKt.subscribeBy(reload, reporter, () -> Unit.INSTANCE);
        UiHelpers.plusAssignDisposable(allDisposables, result);
    }

    @Override
    public final Observable<Boolean> observeManualRefreshing() {
        Observable observable = this.state.subject;
        Observable map = observable.map(ResponseMapper.isReloading);
        return map;
    }

    @Override
    public final Observable<Integer> observeSortIconId() {
        // The icon id comes from the use case's filters stream, mapped with extractStateValue.
        Observable map = this.getUnitsFiltersStreamUseCase.invoke().map(ResponseMapper.extractStateValue);
        return map;
    }

    @Override
    public final void setNameFilter(String newValue) {
        SettingsState filter = getFilter();
        // Copies the current filter with only the name replaced and saves it through the use case,
        // the same path setFilter uses.
        this.setUnitsFiltersUseCase.update(new SettingsState(filter.alarmFilters, newValue, filter.groupFilter, filter.sort));
    }
}
