package arrays;

/**
 * Enum values kept as ints (1 for the first constant): the whole set, and the zero-based position of one value.
 */
public final class IntArrays {
    private IntArrays() {
    }

    /**
     * {1, 2, ..., count}.
     */
    public static int[] ordinals(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * The zero-based position of a value, for a switch over its constants.
     */
    public static int toReasonCode(int value) {
        return value - 1;
    }
}
