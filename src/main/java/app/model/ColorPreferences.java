/*
 * Reads four theme colors as ARGB ints from SharedPreferences, each key falling back when unset:
 * the two main colors to hex literals parsed by Color.parseColor, the two text colors to white.
 */
package app.model;

import android.content.SharedPreferences;
import android.graphics.Color;

import static app.util.UiHelpers.requireNonNullParam;

public final class ColorPreferences {

    public final SharedPreferences prefs;

    public ColorPreferences(SharedPreferences prefs) {
        requireNonNullParam(prefs, "spInteractor");
        this.prefs = prefs;
    }

    public final int getPrimaryColor() {
        return prefs.getInt("primary_color", Color.parseColor("#d50000"));
    }

    public final int getSecondaryColor() {
        return prefs.getInt("secondary_color", Color.parseColor("#727272"));
    }

    public final int getPrimaryTextColor() {
        return prefs.getInt("primary_text_color", Color.WHITE);
    }

    public final int getSecondaryTextColor() {
        return prefs.getInt("secondary_text_color", Color.WHITE);
    }

}
