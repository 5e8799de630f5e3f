/*
 * Enumerates four time periods, each holding the string resource id of its label; values() returns
 * them in declared order, from TODAY to LAST_WEEK.
 */
package app.model;

import cz.jalvanix.websupervisor4.R;

public enum TimePeriod {

    TODAY(R.string.unit_map_settings_geotracking_period_today),
    LAST_24_HOURS(R.string.unit_map_settings_geotracking_period_last_24_hours),
    YESTERDAY(R.string.unit_map_settings_geotracking_period_yesterday),
    LAST_WEEK(R.string.unit_map_settings_geotracking_period_last_week);

    public final int labelRes;

    TimePeriod(int labelRes) {
        this.labelRes = labelRes;
    }
}
