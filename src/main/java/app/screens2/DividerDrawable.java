/*
 * Background drawable for the About section labels. It fills the canvas with the about background
 * color and draws a 1dp line in the divider color along the bottom and top edges of its bounds.
 * The colors and line thickness are read through the given TextView's context on every draw.
 */
package app.screens2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cz.jalvanix.websupervisor4.R;

import app.extensions.DimenUtils;

import app.util.UiHelpers;

public final class DividerDrawable extends Drawable {
	public final TextView view;

	public DividerDrawable(TextView view) {
		this.view = view;
	}

	@Override
	public final void draw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(UiHelpers.getColor(this.view, R.color.about_divider));

		canvas.drawColor(UiHelpers.getColor(this.view, R.color.about_background));

		Context context = this.view.getContext();
		float thickness = org.jetbrains.anko.DimensionsKt.dip(context, 1);

		// bottom line, then top line
		canvas.drawRect(0.0f, getBounds().bottom - thickness, getBounds().right, getBounds().bottom, paint);
		canvas.drawRect(0.0f, 0.0f, getBounds().right, thickness, paint);
	}

	@Override
	public final int getOpacity() {
		// It reports TRANSLUCENT, and the alpha and color filter calls below do nothing, so this
		// drawable always paints at full color.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public final void setAlpha(int alpha) {
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
	}
}
