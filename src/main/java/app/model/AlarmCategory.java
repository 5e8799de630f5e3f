/*
 * Groups every AlarmState into display categories, each pairing its list of states with an icon
 * and a label string resource. Every state falls in exactly one category, and NO_COMM alone holds
 * several, reusing AlarmState.noCommStates, which also includes STARTING.
 */
package app.model;

import cz.jalvanix.websupervisor4.R;

import java.util.List;

import static kotlin.collections.CollectionsKt.listOf;

public enum AlarmCategory {

    SHUTDOWN(listOf(AlarmState.SHUTDOWN), R.drawable.ic_alarm_shutdown, R.string.alarm_shutdown),
    LEGACY(listOf(AlarmState.LEGACY), R.drawable.ic_alarm_legacy, R.string.alarm_legacy),
    WARNING(listOf(AlarmState.WARNING), R.drawable.ic_alarm_warning, R.string.alarm_warning),
    ECU(listOf(AlarmState.ECU_ALARM), R.drawable.ic_alarm_ecu, R.string.alarm_ecu),
    FLST(listOf(AlarmState.FLST_ALARM), R.drawable.ic_alarm_flst, R.string.alarm_flst),
    NO_COMM(AlarmState.noCommStates, R.drawable.ic_alarm_nocomm, R.string.alarm_no_communication),
    DISABLED(listOf(AlarmState.DISABLED), R.drawable.ic_alarm_disabled, R.string.alarm_disabled),
    ONLINE(listOf(AlarmState.NO_ALARM), R.drawable.ic_alarm_online, R.string.alarm_online);

    public final List<AlarmState> states;
    public final int iconRes;
    public final int textRes;

    AlarmCategory(List<? extends AlarmState> states, int iconRes, int textRes) {
        // Unchecked cast of the given list; the reference is kept as passed, not copied.
        this.states = (List<AlarmState>) states;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
