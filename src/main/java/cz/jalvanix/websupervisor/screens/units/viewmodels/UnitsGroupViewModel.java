/*
 * View model for the units screen of one group. It caches the group's unfiltered units, reapplies
 * the current filter and sort whenever the repository publishes a selection, and pushes the result
 * to unitsSubject. Filter changes are sent to the repository and return through the selection
 * stream. Two timers driving repository refreshes are started and stopped together. updateUnits
 * recomputes a per-unit flag against the previous list.
 */
package cz.jalvanix.websupervisor.screens.units.viewmodels;

import app.api.ResponseMapper;
import app.api.ResponseMapper2;
import app.common.NotificationConstants;
import app.groups.ui.ListItem;
import app.home.HomeDataSource;
import app.home.UserRepository;
import app.login.DispatchingHandler;
import app.model.SettingsState;
import app.support.TextSource;
import app.util.UiHelpers;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.model.AlarmCategory;
import app.model.AlarmState;
import app.home.UnitWithMainValueAndState;
import app.model.LoadState;

import cz.jalvanix.websupervisor.model.api.model.ComapGroup;
import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;
import cz.jalvanix.websupervisor4.R;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Units screen for one group. The constructor subscribes to the repository's units and selection
 * streams and adds both disposables to the inherited disposables, so they end together.
 */
public final class UnitsGroupViewModel extends UnitsViewModel {
    public final ComapGroup group;

    public final TextSource.Resource title;
    public final HomeDataSource unitsRepository;
    public final UserRepository userRepository;

    /**
     * Last unfiltered list, replaced wholesale by updateUnits. It starts empty, so the first
     * updateUnits finds no previous entries and leaves every item as given.
     */
    public List<? extends ListItem> units;
    /**
     * A BehaviorSubject replays the latest filtered list to each new subscriber; in this class it
     * receives values only from the selection subscription.
     */
    public final BehaviorSubject<List<ListItem>> unitsSubject;

    public final boolean enabled = true;

    /**
     * Runs on the NotificationConstants.timeoutMillis period and calls
     * unitsRepository.setEnabled(true) through ManualRefreshAction.
     */
    public final AutoRefreshImplementation autoRefreshUnits;

    /**
     * Runs on the user repository's refresh period but refreshes the units repository, through
     * AutoRefreshAction.
     */
    public final AutoRefreshImplementation autoRefreshUser;

    /**
     * Cached copy of the latest selection. Apart from the initial DEFAULT, only the selection
     * subscription writes it, while getFilter, applyFilter, filterByMode and setNameFilter all
     * read it.
     */
    public SettingsState filter;

    public UnitsGroupViewModel(ComapGroup group, HomeDataSource unitsRepository,
            UserRepository userRepository) {
        UiHelpers.requireNonNullParam(unitsRepository, "unitsRepository");
        UiHelpers.requireNonNullParam(userRepository, "userRepository");

        this.group = group;
        this.unitsRepository = unitsRepository;
        this.userRepository = userRepository;
        this.units = EmptyList.INSTANCE;
        this.unitsSubject = BehaviorSubject.create();
        this.autoRefreshUnits = new AutoRefreshImplementation(
                NotificationConstants.timeoutMillis,
                new ManualRefreshAction()
        );
        this.autoRefreshUser = new AutoRefreshImplementation(
                userRepository.getRefreshPeriod(),
                new AutoRefreshAction()
        );
        // The title resource is formatted with the group name and the count of unit GUIDs; for
        // example, a group with 5 GUIDs passes 5.
        this.title = new TextSource.Resource(
                R.string.units_group_title,
                new Object[]{
                        group.getName(),
                        group.getUnitGuids().size()
                }
        );
        this.filter = SettingsState.DEFAULT;

        CompositeDisposable disposables = this.disposables;
        // Group updates are handed to a DispatchingHandler together with this view model.
        Disposable unitsDisposable = unitsRepository.observeGroups()
                .subscribe(new DispatchingHandler(this, 14));
        UiHelpers.requireNotNullMessage(
                unitsDisposable,
                "unitsRepository.observeU\u2026ndFilters()\n            }"
        );
        UiHelpers.addDisposable(disposables, unitsDisposable);
        // A new selection becomes the filter, and the group's units are filtered again with it.
        Disposable filterDisposable = unitsRepository.observeSelection().subscribe(state -> {
            // Assigned before filtering because applyFilter reads the name and alarm criteria, and
            // filterByMode reads the sort, through getFilter(), which returns this field.
            // Reversing the steps would mix the old and new selections.
            filter = state;
            // units holds the unfiltered list, so each selection filters from scratch instead of
            // narrowing the previous result.
            unitsSubject.onNext(filterByMode(applyFilter(units, filter)));
        });
        UiHelpers.requireNotNullMessage(
                filterDisposable,
                "unitsRepository.observeF\u2026ilters = it\n            }"
        );
        disposables.add(filterDisposable);
    }

    @Override
    public final Observable<List<ListItem>> observeUnits() {
        return this.unitsSubject;
    }

    @Override
    public final Observable<Boolean> observeIsEmpty() {
        // Derived from unitsSubject, so it emits once per published list and nothing before the
        // first selection arrives.
        Observable mapped = this.unitsSubject.map(ResponseMapper.isEmptyListB);
        UiHelpers.requireNotNullMessage(
                mapped,
                "observeUnits().map { it.isEmpty() }"
        );
        return mapped;
    }

    @Override
    public final Observable<Throwable> observeLoadingError() {
        // Only LoadState.Error states pass, each mapped through
        // ResponseMapper.extractErrorMessage; other states emit nothing.
        Observable mapped = this.unitsRepository.observeState()
                .filter(state -> state instanceof LoadState.Error)
                .map(ResponseMapper.extractErrorMessage);
        UiHelpers.requireNotNullMessage(
                mapped,
                "unitsRepository.observeL\u2026adingState.Error).error }"
        );
        return mapped;
    }

    @Override
    public final Observable<Boolean> observeAutoRefreshing() {
        // Each repository state is mapped through ResponseMapper.isNotFailure, so every state
        // change produces a value.
        Observable mapped = this.unitsRepository.observeState().map(ResponseMapper.isNotFailure);
        UiHelpers.requireNotNullMessage(
                mapped,
                "unitsRepository.observeL\u2026ng && !it.manualRefresh }"
        );
        return mapped;
    }

    @Override
    public final Observable<Boolean> observeManualRefreshing() {
        // Same state stream as observeAutoRefreshing, mapped with ResponseMapper2.IS_ACTIVE_FLAG
        // instead.
        Observable mapped = this.unitsRepository.observeState().map(
                ResponseMapper2.IS_ACTIVE_FLAG
        );
        UiHelpers.requireNotNullMessage(
                mapped,
                "unitsRepository.observeL\u2026ing && it.manualRefresh }"
        );
        return mapped;
    }

    @Override
    public final Observable<Integer> observeSortIconId() {
        // Reads the repository's selection stream rather than the cached filter, so the icon
        // follows each published selection.
        Observable mapped = this.unitsRepository.observeSelection().map(
                ResponseMapper2.SETTINGS_OF_RECORD
        );
        UiHelpers.requireNotNullMessage(
                mapped,
                "unitsRepository.observeF\u2026().map { it.sort.iconId }"
        );
        return mapped;
    }

    @Override
    public final void startAutoRefresh() {
        // Both timers start together here and stop together in stopAutoRefresh, which the base
        // class binds to ON_START and ON_STOP.
        autoRefreshUnits.startAutoRefresh();
        autoRefreshUser.startAutoRefresh();
    }

    @Override
    public final void stopAutoRefresh() {
        autoRefreshUnits.stopAutoRefresh();
        autoRefreshUser.stopAutoRefresh();
    }

    @Override
    public final void refreshUnits() {
        unitsRepository.setEnabled(true);
    }

    final class ManualRefreshAction extends Lambda implements Function0 {

        ManualRefreshAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            UnitsGroupViewModel.this.unitsRepository.setEnabled(true);
            return Unit.INSTANCE;
        }
    }

    /**
     * Zero-argument callback for autoRefreshUser; it calls refresh on the units repository rather
     * than setEnabled.
     */
    final class AutoRefreshAction extends Lambda implements Function0 {
        AutoRefreshAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            UnitsGroupViewModel.this.unitsRepository.refresh();
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void setFilter(SettingsState filter) {
        // The cached filter field is not written here; it changes only when the selection
        // subscription receives the new state.
        unitsRepository.setSelection(filter);
    }

    /**
     * This is built from the cached filter field, which each new selection replaces. The field
     * starts as SettingsState.DEFAULT.
     */
    @Override
    public final void setNameFilter(String query) {
        // Only the name query changes; the alarm filters, group filter and sort are carried over
        // from the cached selection.
        unitsRepository.setSelection(
                new SettingsState(filter.alarmFilters, query, filter.groupFilter, filter.sort)
        );
    }

    @Override
    public final Observable<Boolean> observeFiltered() {
        Observable mapped = this.unitsRepository.observeSelection().map(
                ResponseMapper2.IS_DEFAULT_VALUES
        );
        UiHelpers.requireNotNullMessage(
                mapped,
                "unitsRepository.observeF\u2026ter.DEFAULT.unitsFilter }"
        );
        return mapped;
    }

    @Override
    public final void unitStoppedBlinking(UnitWithMainValueAndState unit) {
        UiHelpers.requireNonNullParam(unit, "unit");
        // Searches the unfiltered cached list, not the filtered one on unitsSubject.
        List<? extends ListItem> filtered = this.units;

        Iterator iterator = filtered.iterator();

        // Linear search for the first UnitItem whose unit equals the given one; i ends as its
        // index, or -1 when nothing matches.
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            Object next = iterator.next();
            if ((next instanceof ListItem.UnitItem && UiHelpers.areEqual(((ListItem.UnitItem) next).unit, unit))) {
                break;
            }
            i += 1;
        }

        // Replaces the matching entry with a fresh item for the given unit, keeping its position
        if (i >= 0 && i <= UiHelpers.lastIndex(filtered)) {
            // The replacement starts with flag false, and updateUnits then recomputes the flag
            // against the old entry with the same GUID.
            ListItem.UnitItem unitItem = new ListItem.UnitItem(unit, false);
            List front = CollectionsKt.plus(CollectionsKt.take(filtered, i), unitItem);

            // Example: for 5 items and i = 1, front is take(1) plus the new item and back is
            // takeLast(5 - 1 - 1 = 3), giving 5 items with only index 1 replaced.
            List back = CollectionsKt.takeLast(filtered, Math.max(0, filtered.size() - i - 1));
            List result = CollectionsKt.plus(front, back);

            // Goes through updateUnits so the flag is recomputed; unitsSubject is not notified
            // here.
            updateUnits(result);
        }
    }

    @Override
    public final boolean isRefreshAllowed() {
        return enabled;
    }

    @Override
    public final SettingsState getFilter() {
        return filter;
    }

    @Override
    public final TextSource getTitle() {
        return title;
    }

    // Compares each unit with its previous version (matched by GUID) to decide the change flag
    public final void updateUnits(List<? extends ListItem> source) {
        // The previous list is read before units is overwritten at the end, so every lookup
        // compares against the old entries.
        List records = units;
        ArrayList newList = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        Iterator it = source.iterator();

        while (it.hasNext()) {
            ListItem current = (ListItem) it.next();

            Iterator itIter = records.iterator();

            Object matched = null;
            while (itIter.hasNext()) {
                Object candidate = itIter.next();
                ListItem item = (ListItem) candidate;

                boolean match = false;
                // Only two UnitItems can match, and only by their description GUID, so group items
                // never match and pass through unchanged.
                if (item instanceof ListItem.UnitItem && current instanceof ListItem.UnitItem) {
                    ListItem.UnitItem unitItem = (ListItem.UnitItem) current;
                    match = UiHelpers.areEqual(
                            unitItem.unit.unit.getDescription().getGuid(),
                            ((ListItem.UnitItem) item).unit.unit.getDescription().getGuid()
                    );
                } else {
                    match = false;
                }

                if (match) {
                    matched = candidate;
                    break;
                }
            }

            ListItem existing = (ListItem) matched;

            // Any match found is a UnitItem, so the casts below hold.
            if (existing != null && !(existing instanceof ListItem.GroupItem)) {
                ListItem.UnitItem currentUnit = (ListItem.UnitItem) current;

                AlarmState oldState = ((ListItem.UnitItem) existing).unit.unitState;
                AlarmState newState = currentUnit.unit.unitState;

                boolean noAnimation = false;
                // The flag is true when the alarm state changed to anything other than DISABLED,
                // unless both the old and new states are in AlarmCategory.NO_COMM. For example,
                // two different states that are both in NO_COMM give false.
                if (oldState != newState && newState != AlarmState.DISABLED) {
                    AlarmCategory cat1 = AlarmCategory.NO_COMM;
                    if (cat1.states.contains(oldState) && cat1.states.contains(newState)) {
                        noAnimation = false;
                    } else {
                        noAnimation = true;
                    }
                } else {
                    noAnimation = false;
                }

                // A copy carrying the computed flag replaces the incoming item in the new list.
                current = ListItem.UnitItem.copy(currentUnit, noAnimation);
            }

            newList.add(current);
        }

        units = newList;
    }
}
