package app.enums;

/**
 * Enums kept as plain ints (ControlPermission.action, the breaker row kind) count from 1; these
 * helpers list them and turn one into its 0-based position.
 */
public final class IntArrays {
    private IntArrays() {
    }

    /** The values 1..count, in order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** Position of value among values(count): value - 1. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
