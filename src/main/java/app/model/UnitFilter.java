/*
 * Enumerates three filter choices, each holding the string resource id used as its label.
 */
package app.model;

import cz.jalvanix.websupervisor4.R;

public enum UnitFilter {

    DEFAULT(R.string.filters_untis_and_groups),
    GROUPS(R.string.filters_just_groups),
    ALL_UNITS(R.string.filters_all_units);

    public final int labelRes;

    UnitFilter(int labelRes) {
        this.labelRes = labelRes;
    }

}
