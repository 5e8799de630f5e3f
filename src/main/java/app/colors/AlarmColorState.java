package app.colors;

import app.enums.IntArrays;

import cz.jalvanix.websupervisor4.R;

/**
 * Colour modes of an alarm (Alarm.colorMode), numbered 1..n: the mode's name and the colours of an
 * alarm row in that mode (0 for none).
 */
public final class AlarmColorState {
    private static final String[] NAMES = {"Red", "Yellow", "Green", "None"};
    private static final int[] BACKGROUNDS = {R.color.red, R.color.yellow, R.color.green, 0};
    private static final int[] TEXT_COLORS = {R.color.white, R.color.black, R.color.white, 0};

    private AlarmColorState() {
    }

    public static int[] values() {
        return IntArrays.values(NAMES.length);
    }

    public static String modeName(int mode) {
        return NAMES[IntArrays.ordinal(mode)];
    }

    public static int backgroundId(int mode) {
        return BACKGROUNDS[IntArrays.ordinal(mode)];
    }

    public static int textColor(int mode) {
        return TEXT_COLORS[IntArrays.ordinal(mode)];
    }

    /** Background of an alarm row in the named mode; 0 for none or an unknown mode. */
    public static int backgroundOf(String colorMode) {
        for (int mode : values()) {
            if (modeName(mode).equals(colorMode)) {
                return backgroundId(mode);
            }
        }
        return 0;
    }
}
