package app.ui.list;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableTint {

    private DrawableTint() {
    }

    /**
     * Paints the drawable in color. A colour filter belongs to this drawable only, so other
     * drawables loaded from the same resource keep their colour.
     */
    public static void tint(Drawable drawable, int color) {
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }
}
