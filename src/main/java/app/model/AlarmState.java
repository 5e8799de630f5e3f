/*
 * Defines each alarm state a unit can report, with its display label, a numeric priority (not
 * unique: several states share 12), an icon, a color resource and two flag fields. A five-argument
 * constructor decodes a bit mask into the flag and color fields before delegating to the
 * six-argument one. Two static lists sort the constants into no-communication and active groups,
 * and the nested parser maps label text back to a constant.
 */
package app.model;

import cz.jalvanix.websupervisor4.R;

import java.util.List;

import static app.util.UiHelpers.areEqual;
import static kotlin.collections.CollectionsKt.listOf;
import static app.util.UiHelpers.requireNonNullParam;

public enum AlarmState {

    NO_ALARM("No Alarm", 40, R.drawable.ic_alarm_online, R.color.green, 24),
    STARTING("Starting", 12, R.drawable.ic_alarm_starting, R.color.green, 24),
    WARNING("Warning", 3, R.drawable.ic_alarm_warning, R.color.yellow, R.color.black, R.color.yellow),
    SHUTDOWN("Shutdown", 1, R.drawable.ic_alarm_shutdown, R.color.red, R.color.white, R.color.red),
    ECU_ALARM("ECU Alarm", 5, R.drawable.ic_alarm_ecu, R.color.blue, R.color.white, R.color.blue),
    FLST_ALARM("Flst Alarm", 4, R.drawable.ic_alarm_flst, R.color.gray_blue, R.color.white, R.color.gray_blue),
    NO_COMM("No Communication", 30, R.drawable.ic_alarm_nocomm, 0, 56),
    NO_COMM_WARN("No Comm + Wrn", 23, R.drawable.ic_alarm_nocomm_warning, 0, 56),
    NO_COMM_SD("No Comm + Sd", 21, R.drawable.ic_alarm_nocomm_sd, 0, 56),
    NO_COMM_FLST("No Comm + Flst", 24, R.drawable.ic_alarm_nocomm_flst, 0, 56),
    NO_COMM_ECU("No Comm + ECU", 25, R.drawable.ic_alarm_nocomm_ecu, 0, 56),
    NO_COMM_NO_AG_SLOT("No Comm + No AG slot", 12, R.drawable.ic_alarm_nocomm_ag, 0, 56),
    DISABLED("Disabled", 50, R.drawable.ic_alarm_disabled, R.color.disabled_gray, 24),
    LEGACY("Legacy", 2, R.drawable.ic_alarm_legacy, R.color.orange, R.color.white, R.color.orange),
    NO_COMM_LEGACY("No Comm + Legacy", 22, R.drawable.ic_alarm_nocomm_legacy, R.color.orange, R.color.white, R.color.orange),
    ACCESS_DENIED("Access Denied", 12, R.drawable.ic_alarm_access_denied, 0, 56),
    PASSWORD_BLOCKED("Password Blocked", 12, R.drawable.ic_alarm_blocked_pass, 0, 56),
    CONFIG_ERROR("Setup Error", 12, R.drawable.ic_alarm_config_error, 0, 56),
    UNKNOWN_DEVICE("Unknown device", 12, R.drawable.ic_alarm_unknown_device, 0, 56),
    WRONG_CREDENTIALS("Wrong Credentials", 12, R.drawable.ic_alarm_wrong_credentials, 0, 56);

    public final String label;
    public final int priority;
    public final int iconRes;
    public final int flagAlert;
    public final int flagBlink;
    public final int colorRes;

    /**
     * Static lists are initialized after all enum constants, so every element here is already set;
     * this list also backs AlarmCategory.NO_COMM.
     */
    public static final List<AlarmState> noCommStates = listOf(new AlarmState[]{AlarmState.STARTING,
            AlarmState.NO_COMM,
            AlarmState.NO_COMM_SD,
            AlarmState.NO_COMM_WARN,
            AlarmState.NO_COMM_NO_AG_SLOT,
            AlarmState.NO_COMM_ECU,
            AlarmState.NO_COMM_FLST,
            AlarmState.NO_COMM_LEGACY,
            AlarmState.ACCESS_DENIED,
            AlarmState.PASSWORD_BLOCKED,
            AlarmState.CONFIG_ERROR,
            AlarmState.UNKNOWN_DEVICE,
            AlarmState.WRONG_CREDENTIALS});

    /**
     * activeStates and noCommStates share no member, and together they leave out only DISABLED.
     */
    public static final List<AlarmState> activeStates = listOf(new AlarmState[]{AlarmState.NO_ALARM,
            AlarmState.WARNING,
            AlarmState.SHUTDOWN,
            AlarmState.ECU_ALARM,
            AlarmState.FLST_ALARM,
            AlarmState.LEGACY});



    // Each set bit of flags (8, 16, 32) puts -1 into the matching one of the last three arguments
    AlarmState(String label, int priority, int iconRes, int colorRes, int flags) {
        // Worked cases: flags 24 sets bits 8 and 16, so blink and alert become -1 and colorRes is
        // kept (NO_ALARM keeps R.color.green); 56 also sets 32, so colorRes becomes -1 and the 0
        // passed for it is ignored.
        this(label,
                priority,
                iconRes,
                (flags & 8) != 0 ? -1 : 0,
                (flags & 16) != 0 ? -1 : 0,
                (flags & 32) != 0 ? -1 : colorRes);
    }

    /**
     * Six-argument constants store their fourth and fifth arguments unchanged in flagBlink and
     * flagAlert.
     */
    AlarmState(String label, int priority, int iconRes, int flagBlink, int flagAlert, int colorRes) {
        this.label = label;
        this.priority = priority;
        this.iconRes = iconRes;
        this.flagBlink = flagBlink;
        this.flagAlert = flagAlert;
        this.colorRes = colorRes;
    }

    /**
     * Shared instance of the stateless parser.
     */
    public static final AlarmStateParser parser = new AlarmStateParser();

    public static final class AlarmStateParser {

        public final AlarmState fromLabel(String txt) {

            requireNonNullParam(txt, "txt");
            AlarmState[] states = AlarmState.values();
            AlarmState alarmState = null;
            int length = states.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                AlarmState candidate = states[i];
                // Linear scan in declaration order that returns the first constant whose label
                // equals txt; all labels are distinct, so at most one can match.
                if (areEqual(candidate.label, txt)) {
                    alarmState = candidate;
                    break;
                }
                i++;
            }
            // Text matching no label maps to NO_COMM rather than null, so callers always receive a
            // constant.
            AlarmState result = alarmState != null ? alarmState : NO_COMM;
            return result;
        }
    }
}
