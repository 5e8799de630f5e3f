package app.model;

import java.util.Comparator;

import app.groups.ui.ListItem;

/**
 * Orders of the unit list (UnitSortOrder). Names compare without regard to case; the alarm order puts
 * the lowest sort key (the most severe state) first, then goes by name.
 */
public final class UnitSortComparators {

    public static final Comparator<ListItem> byNameAsc = (first, second) ->
            String.CASE_INSENSITIVE_ORDER.compare(first.getName2(), second.getName2());

    public static final Comparator<ListItem> byNameDesc = byNameAsc.reversed();

    public static final Comparator<ListItem> byAlarmStatus = Comparator.comparingInt(ListItem::getSortKey)
            .thenComparing(byNameAsc);
}
