/*
 * Builds, only when asked, a padded full-width frame holding a single save button, and keeps that
 * button in a field for callers once createView has run.
 */
package app.dashboard2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.base.LazyContextView;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;

/**
 * Lazily built frame holding one full-width save button. saveButton stays null until createView() runs.
 */
public final class SaveButtonView extends LazyContextView {

	public SaveButtonView(Context context) {
		super(context);
	}

	public androidx.appcompat.widget.AppCompatButton saveButton;

	@Override
	public View createView(org.jetbrains.anko.AnkoContext<? extends Context> ctx) {
		// The frame takes the parent's full width (-1, match parent) and wraps its height (-2,
		// wrap content).
		org.jetbrains.anko._FrameLayout contentFrame = (org.jetbrains.anko._FrameLayout) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(org.jetbrains.anko.internals.AnkoInternals.getContext(ctx));
		contentFrame.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		// dip turns 4 and 16 into pixels for the screen density, so the padding keeps the same
		// physical size on every screen.
		CustomViewPropertiesKt.setVerticalPadding(contentFrame, org.jetbrains.anko.DimensionsKt.dip(contentFrame.getContext(), 4));
		CustomViewPropertiesKt.setHorizontalPadding(contentFrame, org.jetbrains.anko.DimensionsKt.dip(contentFrame.getContext(), 16));

		Context buttonContext = org.jetbrains.anko.internals.AnkoInternals.getContext(contentFrame);
		final View buttonView = org.jetbrains.anko.internals.AnkoInternals.initiateView(buttonContext, androidx.appcompat.widget.AppCompatButton.class);
		androidx.appcompat.widget.AppCompatButton button = (androidx.appcompat.widget.AppCompatButton) buttonView;
		button.setId(cz.jalvanix.websupervisor4.R.id.btn_save);
		// Width matches the frame and height wraps. Gravity 17 is Gravity.CENTER, which centres
		// the button inside the frame's padding.
		button.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, 17));

		org.jetbrains.anko.internals.AnkoInternals.addView(contentFrame, buttonView);

		// The field is set after the button is inside the frame, so it points to the button that
		// is actually shown.
		saveButton = button;

		// set contentFrame as root view
		org.jetbrains.anko.internals.AnkoInternals.addView(ctx, contentFrame);

		// Returns the same frame that was just attached to ctx as its root.
		return contentFrame;
	}
}
