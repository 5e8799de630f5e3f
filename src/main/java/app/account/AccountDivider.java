/*
 * Drawable that paints two horizontal lines, one along the top edge of its bounds and one along
 * the bottom, each one dip thick, in black at low alpha. Alpha and color filter calls are ignored,
 * and it reports itself as translucent.
 */
package app.account;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.HelpersKt;

final public class AccountDivider extends Drawable {

    public final Paint paint;

    public final float strokeWidth;

    public AccountDivider(Context context) {
        super();
        this.strokeWidth = DimensionsKt.dip(context, 1);
        final Paint paint = new Paint();
        final int color = Color.BLACK;
        // withAlpha replaces the alpha of black with 20 out of 255, which gives a faint line.
        paint.setColor(HelpersKt.withAlpha(color, 20));

        this.paint = paint;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRect(0f, 0f, getBounds().width(), strokeWidth, paint);
        // The bottom line starts strokeWidth above the bottom edge, so it stays inside the bounds;
        // if the bounds are shorter than two strokes, the two lines overlap.
        canvas.drawRect(0f, getBounds().height() - strokeWidth, getBounds().width(), getBounds().height(), paint);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
