/*
 * Draws a wrapped drawable at its natural size, shifted vertically, while forwarding alpha, color
 * filter, opacity and intrinsic size to it.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import app.util.UiHelpers;

/**
 * A Drawable that wraps other Drawable and allows to move it using a vertical offset directly.
 */
public final class OffsetDrawable extends Drawable {
   public final Drawable inner;
   public final int offsetY;

   public OffsetDrawable(Drawable inner, int offsetY) {
      this.inner = inner;
      this.offsetY = offsetY;
      // Fixed here to the intrinsic size, so bounds set later on this wrapper do not resize the
      // inner drawable.
      inner.setBounds(0, 0, inner.getIntrinsicWidth(), inner.getIntrinsicHeight());
   }

   @Override
   public void setAlpha(int alpha) {
      this.inner.setAlpha(alpha);
   }

   @Override
   public void setColorFilter(ColorFilter filter) {
      this.inner.setColorFilter(filter);
   }

   @Override
   public void draw(Canvas canvas) {
      UiHelpers.requireNonNullParam(canvas, "canvas");
      int canvasHalf = canvas.getHeight() / 2;
      int innerHalf = this.inner.getIntrinsicHeight() / 2;
      canvas.save();
      // Example: canvas height 100, inner height 40 and offsetY 10 give -50 + 20 + 10 = -20,
      // moving the drawable up 20 pixels. The save and restore calls keep the shift out of later
      // drawing.
      canvas.translate(0.0F, (float)(-canvasHalf + innerHalf) + this.offsetY);
      this.inner.draw(canvas);
      canvas.restore();
   }

   @Override
   public int getIntrinsicWidth() {
      return this.inner.getIntrinsicWidth();
   }

   @Override
   public int getIntrinsicHeight() {
      return this.inner.getIntrinsicHeight();
   }

   @Override
   public int getOpacity() {
      return inner.getOpacity();
   }
}
