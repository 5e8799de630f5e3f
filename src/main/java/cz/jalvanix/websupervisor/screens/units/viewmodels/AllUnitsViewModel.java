/*
 * Backs the screen that lists all units, using a HomeDataSource. The constructor subscribes to the
 * repository's groups stream. Each emission is merged against the previous list to mark units
 * whose alarm state changed, then passed through applyFilter and filterByMode and pushed into
 * itemsSubject, which observeUnits exposes. Filter writes (setFilter, setNameFilter) go to the
 * repository selection, and a DispatchingHandler subscribed in the constructor reads that
 * selection stream back. Two AutoRefreshImplementation timers are started and stopped as a pair:
 * one calls setEnabled(true) and the other calls refresh.
 */
package cz.jalvanix.websupervisor.screens.units.viewmodels;

import app.api.ResponseMapper;
import app.api.ResponseMapper2;
import app.common.NotificationConstants;
import app.groups.ui.ListItem;
import app.home.HomeDataSource;
import app.home.UnitWithMainValueAndState;
import app.home.UserRepository;
import app.login.DispatchingHandler;
import app.model.AlarmCategory;
import app.model.AlarmState;
import app.model.LoadState;
import app.model.SettingsState;
import app.support.TextSource;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;
import cz.jalvanix.websupervisor4.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AllUnitsViewModel extends UnitsViewModel {
    /**
     * Runs ReloadAction, which calls repository refresh, at the user's refresh period.
     */
    public final AutoRefreshImplementation refreshAutoRefresh;
    public final AutoRefreshImplementation reloadAutoRefresh;
    public final HomeDataSource unitsRepository;
    public final TextSource.Resource title;
    public final UserRepository userRepository;
    /**
     * Starts as SettingsState.DEFAULT. It is read each time a groups list arrives, so a new value
     * applies from the next emission.
     */
    public SettingsState filters;
    /**
     * Has no initial value, so observers of observeUnits and observeIsEmpty see nothing until the
     * first groups list arrives, and then get the latest list when they subscribe.
     */
    public final BehaviorSubject<List<ListItem>> itemsSubject;
    /**
     * Holds the merged list before filtering. mergeItems compares against it, and
     * unitStoppedBlinking rebuilds it.
     */
    public List<? extends ListItem> items;

    public final class RefreshAction extends Lambda implements Function0 {
        public RefreshAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Sets the same flag that refreshUnits sets and that the constructor clears.
            AllUnitsViewModel.this.unitsRepository.setEnabled(true);
            return Unit.INSTANCE;
        }
    }

    public final class ReloadAction extends Lambda implements Function0 {
        public ReloadAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            AllUnitsViewModel.this.unitsRepository.refresh();
            return Unit.INSTANCE;
        }
    }

    public AllUnitsViewModel(final HomeDataSource unitsRepository, UserRepository userRepository) {
        super();
        this.unitsRepository = unitsRepository;
        this.userRepository = userRepository;
        // Starting empty means the first list matches no previous unit, so its items are kept
        // exactly as received.
        this.items = (List) EmptyList.INSTANCE;
        this.itemsSubject = BehaviorSubject.create();
        NotificationConstants companion = NotificationConstants.instance;
        long timeoutMillis = NotificationConstants.timeoutMillis;
        // reloadAutoRefresh fires RefreshAction every timeoutMillis, which reloads everything in
        // the repository.
        AutoRefreshImplementation autoRefreshImplementation = new AutoRefreshImplementation(timeoutMillis, new RefreshAction());
        this.reloadAutoRefresh = autoRefreshImplementation;
        // The period is read once, so later changes to the user's setting don't reach this
        // instance's timer.
        long refreshIntervalMillis = userRepository.getRefreshPeriod();
        AutoRefreshImplementation autoRefreshImplementation2 = new AutoRefreshImplementation(refreshIntervalMillis, new ReloadAction());
        this.refreshAutoRefresh = autoRefreshImplementation2;
        int titleRes = R.string.units_title;
        this.title = new TextSource.Resource(titleRes, new Object[0]);
        SettingsState.Companion filterCompanion = SettingsState.Companion;
        this.filters = SettingsState.DEFAULT;
        // The first full load is not one the user asked for. refreshUnits and the RefreshAction
        // timer start later ones with the flag set.
        unitsRepository.setEnabled(false);
        CompositeDisposable allDisposables = disposables;
        // Both subscriptions are kept in disposables, next to the model's other disposables. Each
        // new list is merged into items, then filtered and sorted by the current filters.
        Disposable unitsDisposable = unitsRepository.observeGroups().subscribe(list -> {
            // The merge has to run before filtering, because the next line filters the items field
            // that mergeItems has just replaced.
            mergeItems(list);
            itemsSubject.onNext(filterByMode(applyFilter(items, filters)));
        });
        UiHelpers.addDisposable(allDisposables, unitsDisposable);
        // Kept in the same disposables as the groups subscription, so both end together.
        Disposable filtersDisposable = unitsRepository.observeSelection().subscribe(new DispatchingHandler(this, 12));
        allDisposables.add(filtersDisposable);
    }

    // Flags units whose state changed since the previous list, unless the new state is
    // disabled or both states belong to the no-communication category.
    public final void mergeItems(List<? extends ListItem> response) {
        // Sized to the response when it is a Collection, otherwise to 10.
        ArrayList merged = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(response, 10));
        for (ListItem newItem : response) {
            // A linear scan of the previous list for each new item. Only a UnitItem can match a
            // UnitItem, and the match is by description GUID.
            Iterator<? extends ListItem> iterator = this.items.iterator();
            Object first;
            boolean changed;
            ListItem item;
            // The loop stops at the first match with first holding it. When the list runs out,
            // first is left null.
            do {
                boolean hasNext = iterator.hasNext();
                first = null;
                changed = true;
                if (!hasNext) {
                    break;
                }
                first = iterator.next();
                item = (ListItem) first;
            } while (!(item instanceof ListItem.UnitItem && newItem instanceof ListItem.UnitItem
                    && UiHelpers.areEqual(((ListItem.UnitItem) newItem).unit.unit.getDescription().getGuid(),
                            ((ListItem.UnitItem) item).unit.unit.getDescription().getGuid())));
            ListItem previousItem = (ListItem) first;
            // Unmatched items and matched group items are added unchanged.
            if (previousItem != null && !(previousItem instanceof ListItem.GroupItem)) {
                AlarmState previous = ((ListItem.UnitItem) previousItem).unit.unitState;
                ListItem.UnitItem unitItem = (ListItem.UnitItem) newItem;
                AlarmState state = unitItem.unit.unitState;
                // Example: the same state gives false; a changed state that is DISABLED gives
                // false; two different states both in NO_COMM's set give false; any other change
                // gives true.
                if (previous != state && state != AlarmState.DISABLED) {
                    AlarmCategory category = AlarmCategory.NO_COMM;
                    if (category.states.contains(previous) && category.states.contains(state)) {
                        changed = false;
                    }
                } else {
                    changed = false;
                }
                // The new item is rebuilt through UnitItem.copy with the computed flag.
                newItem = ListItem.UnitItem.copy(unitItem, changed);
            }
            merged.add(newItem);
        }
        // The whole list is replaced, in the order of the response.
        this.items = merged;
    }

    @Override
    public final TextSource getTitle() {
        return this.title;
    }

    @Override
    public final boolean isRefreshAllowed() {
        // Always false here, whereas UnitsByStateViewModel returns true.
        return false;
    }

    @Override
    public final SettingsState getFilter() {
        return this.filters;
    }

    @Override
    public final Observable<List<ListItem>> observeUnits() {
        return this.itemsSubject;
    }

    @Override
    public final Observable<Boolean> observeIsEmpty() {
        // Emits once for each list pushed into itemsSubject.
        Observable isEmpty = this.itemsSubject.map(ResponseMapper.isListEmpty);
        return isEmpty;
    }

    // Replaces the unit's item with a fresh copy whose flag is cleared.
    @Override
    public final void unitStoppedBlinking(UnitWithMainValueAndState unit) {
        // Finds the index of the first UnitItem whose unit equals the argument. If there is none,
        // the index is -1 and nothing changes.
        Iterator<? extends ListItem> iterator = this.items.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            ListItem item = iterator.next();
            if ((item instanceof ListItem.UnitItem) && UiHelpers.areEqual(((ListItem.UnitItem) item).unit, unit)) {
                break;
            }
            index++;
        }
        if (index >= 0 && index <= UiHelpers.lastIndex(this.items)) {
            // Example: items [A, B, C] with B at index 1. take gives [A], adding the new B gives
            // [A, B'], and takeLast(3 - 1 - 1 = 1) gives [C], so the result is [A, B', C].
            List left = CollectionsKt.take(this.items, index);
            List newList = CollectionsKt.plus(left, new ListItem.UnitItem(unit, false));
            List<? extends ListItem> current = this.items;
            List right = CollectionsKt.takeLast(current, Math.max(0, current.size() - index - 1));
            // The rebuilt list goes back through mergeItems, which only replaces items.
            // itemsSubject receives the change with the next groups emission.
            mergeItems(CollectionsKt.plus(newList, right));
        }
    }

    @Override
    public final Observable<Throwable> observeLoadingError() {
        // Lets through only LoadState.Error values and maps each one with extractErrorMessage.
        Observable map = this.unitsRepository.observeState().filter(state -> state instanceof LoadState.Error).map(ResponseMapper.extractErrorMessage);
        return map;
    }

    @Override
    public final Observable<Boolean> observeAutoRefreshing() {
        Observable map = this.unitsRepository.observeState().map(ResponseMapper.isNotFailure);
        return map;
    }

    @Override
    public final void startAutoRefresh() {
        // Both timers start together, and stopAutoRefresh stops both.
        this.reloadAutoRefresh.startAutoRefresh();
        this.refreshAutoRefresh.startAutoRefresh();
    }

    @Override
    public final void stopAutoRefresh() {
        this.reloadAutoRefresh.stopAutoRefresh();
        this.refreshAutoRefresh.stopAutoRefresh();
    }

    @Override
    public final Observable<Boolean> observeFiltered() {
        // Follows the repository selection rather than the filters field.
        Observable map = this.unitsRepository.observeSelection().map(ResponseMapper.isDefaultFilter);
        return map;
    }

    @Override
    public final void setFilter(SettingsState filter) {
        // Writes to the repository selection, not to the filters field.
        this.unitsRepository.setSelection(filter);
    }

    @Override
    public final void refreshUnits() {
        // The same call that RefreshAction makes on each tick.
        this.unitsRepository.setEnabled(true);
    }

    @Override
    public final Observable<Integer> observeSortIconId() {
        Observable map = this.unitsRepository.observeSelection().map(ResponseMapper2.SETTINGS_OF_RECORD);
        return map;
    }

    @Override
    public final Observable<Boolean> observeManualRefreshing() {
        Observable map = this.unitsRepository.observeState().map(ResponseMapper2.IS_ENABLED_FLAG);
        return map;
    }

    @Override
    public final void setNameFilter(String newValue) {
        SettingsState filter = getFilter();
        // Copies the current filter and replaces only the name. The other three fields are carried
        // over in constructor order.
        setFilter(new SettingsState(filter.alarmFilters, newValue, filter.groupFilter, filter.sort));
    }
}
