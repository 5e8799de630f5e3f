package dimens;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Search-key helper of the unit list: names and queries are compared after the same normalize call.
 */
public final class DisplayUtils {

    /**
     * Lower case, with accents dropped (NFD, then the combining marks removed), so "É" and "e" match.
     */
    public static String normalize(String text) {
        String decomposed = Normalizer.normalize(text.toLowerCase(Locale.ROOT), Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
