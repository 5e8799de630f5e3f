/*
 * Builds, only when asked, a padded full-width frame around an empty LinearLayout. Callers fill
 * that layout through innerLayout after createView has run.
 */
package app.dashboard2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.base.LazyContextView;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;

public final class SectionView extends LazyContextView {

	/**
	 * Null until createView() builds the view.
	 */
	public LinearLayout innerLayout;

	public SectionView(Context context) {
		super(context);
	}

	@Override
	public View createView(org.jetbrains.anko.AnkoContext<? extends Context> ctx) {
		// This is the same outer frame as the save button view: full width, wrapped height, 4dp
		// vertical and 16dp horizontal padding.
		org.jetbrains.anko._FrameLayout contentFrame = (org.jetbrains.anko._FrameLayout) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(org.jetbrains.anko.internals.AnkoInternals.getContext(ctx));
		contentFrame.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		CustomViewPropertiesKt.setVerticalPadding(contentFrame, org.jetbrains.anko.DimensionsKt.dip(contentFrame.getContext(), 4));
		CustomViewPropertiesKt.setHorizontalPadding(contentFrame, org.jetbrains.anko.DimensionsKt.dip(contentFrame.getContext(), 16));

		LinearLayout inner = (LinearLayout) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(org.jetbrains.anko.internals.AnkoInternals.getContext(contentFrame));
		// The layout is added with no children. Whoever reads innerLayout after createView
		// supplies them.
		innerLayout = inner;
		// FrameLayout.LayoutParams is used because the parent is a frame. They give full width,
		// wrapped height and no gravity.
		inner.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

		org.jetbrains.anko.internals.AnkoInternals.addView(contentFrame, inner);

		// set contentFrame as root view
		org.jetbrains.anko.internals.AnkoInternals.addView(ctx, contentFrame);

		// Returns the frame, not the inner layout, as the built view.
		return contentFrame;
	}

}
