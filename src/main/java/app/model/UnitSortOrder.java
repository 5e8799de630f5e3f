package app.model;

import cz.jalvanix.websupervisor4.R;

import java.util.Comparator;

import app.groups.ui.ListItem;

/**
 * Sort choices for the unit list, each with a title, an icon and a ListItem comparator.
 */
public enum UnitSortOrder {

    NAME_ASC(R.string.units_name_asc, R.drawable.ic_sort_asc, UnitSortComparators.byNameAsc),
    NAME_DESC(R.string.units_sort_name_desc, R.drawable.ic_sort_desc, UnitSortComparators.byNameDesc),
    ALARM_STATUS(R.string.units_sort_alarm, R.drawable.ic_sort_alarm, UnitSortComparators.byAlarmStatus);

    public final int titleRes;
    public final int iconRes;
    public final Comparator<ListItem> comparator;

    UnitSortOrder(int titleRes, int iconRes, Comparator<ListItem> comparator) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.comparator = comparator;
    }

}
