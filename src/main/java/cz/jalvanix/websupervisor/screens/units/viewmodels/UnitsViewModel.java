/*
 * Abstract base for units screens. Subclasses supply the streams, refresh control and current
 * filter, and share applyFilter and filterByMode. applyFilter first reshapes the list by group
 * mode and then keeps the items that match the name query and alarm filters. filterByMode then
 * sorts by the current sort comparator. The start and stop refresh calls are bound to ON_START and
 * ON_STOP.
 */
package cz.jalvanix.websupervisor.screens.units.viewmodels;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.groups.ui.ListItem;
import app.home.UnitWithMainValueAndState;
import app.model.SettingsState;
import app.state.BaseViewModel;
import app.state.ViewModelLifecycle;
import app.support.TextSource;
import app.util.UiHelpers;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class UnitsViewModel extends BaseViewModel implements ViewModelLifecycle {

    public abstract boolean isRefreshAllowed();

    public abstract SettingsState getFilter();

    public abstract TextSource getTitle();

    public abstract Observable<Boolean> observeFiltered();

    public abstract Observable<Boolean> observeIsEmpty();

    public abstract Observable<Boolean> observeAutoRefreshing();

    public abstract Observable<Boolean> observeManualRefreshing();

    public abstract Observable<Throwable> observeLoadingError();

    public abstract Observable<Integer> observeSortIconId();

    public abstract Observable<List<ListItem>> observeUnits();

    /**
     * A lifecycle that has this view model registered as an observer calls this on ON_START; the
     * matching stop comes on ON_STOP.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public abstract void startAutoRefresh();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public abstract void stopAutoRefresh();

    public abstract void refreshUnits();

    public abstract void setFilter(SettingsState filter);

    /**
     * Returns a new sorted list using the comparator from getFilter().sort. The input is left
     * unchanged, and equal items keep their order because sortedWith is stable.
     */
    public final List<ListItem> filterByMode(List<? extends ListItem> unfiltered) {
        return CollectionsKt.sortedWith(
                unfiltered,
                getFilter().sort.comparator);
    }

    public abstract void unitStoppedBlinking(UnitWithMainValueAndState unit);

    public abstract void setNameFilter(String nameFilter);

    /**
     * The filter parameter decides only the group mode; the name and alarm criteria come from
     * getFilter(). Passing a different selection from the one getFilter() returns mixes two
     * selections, whereas UnitsGroupViewModel passes the same one.
     */
    public final List<ListItem> applyFilter(
            List<? extends ListItem> input,
            SettingsState filter
    ) {
        UiHelpers.requireNonNullParam(input, "<this>");
        UiHelpers.requireNonNullParam(filter, "filter");

        // 0: everything, 1: groups only, 2: units with the units of all groups flattened in
        switch (filter.groupFilter.ordinal()) {
            case 0:
                break;
            case 1:
                ArrayList tmp = new ArrayList();
                for (Object item : input) {
                    if (((ListItem) item) instanceof ListItem.GroupItem) {
                        tmp.add(item);
                    }
                }
                input = tmp;
                break;
            // Direct UnitItems come first, then every group's units wrapped as new UnitItems with
            // flag false. If wrapped items for the same unit compare equal, input [u1, G(a, b),
            // H(b)] gives [u1, a, b]. GroupItems are dropped, and direct items are not
            // deduplicated against wrapped ones.
            case 2:
                ArrayList unitsList = new ArrayList();
                for (Object item : input) {
                    if (((ListItem) item) instanceof ListItem.UnitItem) {
                        unitsList.add(item);
                    }
                }

                ArrayList groupItems = new ArrayList();
                for (Object item : input) {
                    if (((ListItem) item) instanceof ListItem.GroupItem) {
                        groupItems.add(item);
                    }
                }

                List cast = new ArrayList(CollectionsKt.collectionSizeOrDefault(groupItems, 10));
                Iterator iter = groupItems.iterator();
                while (iter.hasNext()) {
                    Object o = iter.next();
                    cast.add((ListItem.GroupItem) o);
                }
                List groups = cast;

                List units = new ArrayList();
                Iterator groupsIter = groups.iterator();
                while (groupsIter.hasNext()) {
                    Object g = groupsIter.next();
                    ListItem.GroupItem group = (ListItem.GroupItem) g;
                    List groupUnits = group.units;
                    CollectionsKt.addAll(units, groupUnits);
                }

                List mappedUnits = new ArrayList(CollectionsKt.collectionSizeOrDefault(units, 10));
                Iterator unitsIter = units.iterator();
                while (unitsIter.hasNext()) {
                    Object u = unitsIter.next();
                    UnitWithMainValueAndState unit = (UnitWithMainValueAndState) u;
                    ListItem.UnitItem uItem = new ListItem.UnitItem(unit, false);
                    mappedUnits.add(uItem);
                }

                // toMutableSet keeps the first-seen order, so the deduplicated units stay in group
                // order.
                Set unique = CollectionsKt.toMutableSet(mappedUnits);
                List deduped = CollectionsKt.toList(unique);

                List mergedList = CollectionsKt.plus(unitsList, deduped);

                input = mergedList;
                break;
            default:
                // Any other ordinal has no branch and throws.
                throw new NoWhenBranchMatchedException();
        }

        // Items are tested one at a time, and the query is read through getFilter() for each item.
        ArrayList nameFiltered = new ArrayList();
        Iterator nameIt = input.iterator();
        while (nameIt.hasNext()) {
            Object item = nameIt.next();
            ListItem li = (ListItem) item;
            String nameQuery = getFilter().nameFilter;
            if (li.matchesQuery(nameQuery)) {
                nameFiltered.add(item);
            }
        }

        ArrayList alarmFiltered = new ArrayList();
        Iterator alarmIt = nameFiltered.iterator();
        while (alarmIt.hasNext()) {
            Object item = alarmIt.next();
            ListItem li = (ListItem) item;
            // An empty alarm filter set lets every item through; otherwise the item must pass
            // matchesAlarms.
            boolean alarmsFilterIsEmpty = getFilter().alarmFilters.isEmpty();
            boolean matches = alarmsFilterIsEmpty || li.matchesAlarms(getFilter().alarmFilters);
            if (!matches) {
                continue;
            }
            alarmFiltered.add(item);
        }

        // The result is a fresh list even in group mode 0.
        return alarmFiltered;
    }

    /**
     * Which list a units screen shows; the fragment passes its name under "vm+key".
     */
    public enum Key {
        ALL_UNITS,
        UNITS_BY_STATE,
        GROUP
    }
}
