package numbers;

import java.util.Locale;

/**
 * Number helpers of the value screens.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * The number with exactly decimalPlaces digits after the decimal separator of the default
     * locale, for example 12.5 with 2 places gives "12.50" (or "12,50").
     */
    public static String formatNumber(double value, int decimalPlaces) {
        return String.format(Locale.getDefault(), "%." + Math.max(decimalPlaces, 0) + "f", value);
    }
}
