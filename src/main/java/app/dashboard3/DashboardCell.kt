/*
 * Describes each dashboard tile as an enum constant with its color, icon and title resources and a
 * compact flag, and maps the tile to the alarm states it counts through statuses. Most cells add
 * their no-comm variant only when noCommIncluded is true, while ONLINE, TOTAL and OFFLINE ignore
 * that flag.
 */
package app.dashboard3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.model.AlarmState
import cz.jalvanix.websupervisor4.R

enum class DashboardCell(@JvmField val colorRes: Int, @JvmField @DrawableRes val iconRes: Int, @JvmField @StringRes val titleRes: Int, @JvmField val compact: Boolean) {
    ONLINE(R.color.dashboard_alarm_online, R.drawable.ic_alarm_online, R.string.dashboard_cell_online, false) {
        // Ignores noCommIncluded and returns the shared active-state list.
        override fun statuses(noCommIncluded: Boolean): List<AlarmState> {
            return AlarmState.activeStates
        }
    },
    /**
     * TOTAL and SHUTDOWN are the only cells whose compact flag is true.
     */
    TOTAL(R.color.dashboard_total, R.drawable.ic_tab_units, R.string.dashboard_cell_total, true) {
        override fun statuses(noCommIncluded: Boolean): List<AlarmState> {
            // Returns every AlarmState in declaration order, whatever the flag.
            return AlarmState.values().toList()
        }
    },
    OFFLINE(R.color.dashboard_alarm_offline, R.drawable.ic_alarm_nocomm, R.string.dashboard_cell_offline, false) {
        override fun statuses(noCommIncluded: Boolean): List<AlarmState> {
            // Returns the no-comm states plus DISABLED, whatever the flag.
            return AlarmState.noCommStates + AlarmState.DISABLED
        }
    },
    SHUTDOWN(R.color.dashboard_alarm_shutdown, R.drawable.ic_alarm_shutdown, R.string.dashboard_cell_shutdown, true) {
        override fun statuses(noCommIncluded: Boolean): List<AlarmState> {
            // takeIf yields null when noCommIncluded is false, and listOfNotNull drops that null.
            // So false gives [SHUTDOWN] and true gives [SHUTDOWN, NO_COMM_SD], and the cells below
            // follow the same pattern.
            return listOfNotNull(AlarmState.SHUTDOWN, AlarmState.NO_COMM_SD.takeIf { noCommIncluded })
        }
    },
    ALARM(R.color.dashboard_alarm, R.drawable.ic_alarm_legacy, R.string.dashboard_cell_alarm, false) {
        override fun statuses(noCommIncluded: Boolean): List<AlarmState> {
            return listOfNotNull(AlarmState.LEGACY, AlarmState.NO_COMM_LEGACY.takeIf { noCommIncluded })
        }
    },
    WARNING(R.color.dashboard_alarm_warning, R.drawable.ic_alarm_warning, R.string.dashboard_cell_warning, false) {
        override fun statuses(noCommIncluded: Boolean): List<AlarmState> {
            return listOfNotNull(AlarmState.WARNING, AlarmState.NO_COMM_WARN.takeIf { noCommIncluded })
        }
    },
    ECU(R.color.dashboard_alarm_ecu, R.drawable.ic_alarm_ecu, R.string.dashboard_cell_ecu, false) {
        override fun statuses(noCommIncluded: Boolean): List<AlarmState> {
            return listOfNotNull(AlarmState.ECU_ALARM, AlarmState.NO_COMM_ECU.takeIf { noCommIncluded })
        }
    },
    SENSOR_FAIL(R.color.dashboard_sensor_fail, R.drawable.ic_alarm_flst, R.string.dashboard_cell_sensor_failure, false) {
        override fun statuses(noCommIncluded: Boolean): List<AlarmState> {
            return listOfNotNull(AlarmState.FLST_ALARM, AlarmState.NO_COMM_FLST.takeIf { noCommIncluded })
        }
    };

    /** Alarm states counted in this cell; the no-comm variant is added only when [noCommIncluded] is set. */
    abstract fun statuses(noCommIncluded: Boolean): List<AlarmState>
}
