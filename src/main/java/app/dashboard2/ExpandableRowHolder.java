/*
 * Builds an expandable header row with Anko. The row holds a title that stretches across the free
 * width and a tinted down-arrow image, and the whole row shows the theme's touch feedback. It
 * keeps references to the title and the arrow for binding code. getImgArrow returns the arrow, or
 * reports it as not initialized. The title field has no such guard and is read directly.
 */
package app.dashboard2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.functions.AppUtils;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;


import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;

import org.jetbrains.anko.internals.AnkoInternals;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.appcompat.v7.$$Anko$Factories$AppcompatV7View;

public final class ExpandableRowHolder extends LazyContextView {
	public TextView title;
	public ImageView imgArrow;

	public ExpandableRowHolder(ViewGroup parent) {
		super(parent);
		// The null check runs after super(parent) has already received the parent.
		UiHelpers.requireNonNullParam(parent, "parent");
	}

	@Override
	public final View createView(AnkoContext<? extends Context> ui) {
		View rootView = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.getContext(ui));
		_LinearLayout row = (_LinearLayout) rootView;
		row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		CustomViewPropertiesKt.setHorizontalPadding(row, DimensionsKt.dip(row.getContext(), 16));
		CustomViewPropertiesKt.setVerticalPadding(row, DimensionsKt.dip(row.getContext(), 12));
		// 16 is Gravity.CENTER_VERTICAL, which aligns the title with the arrow.
		row.setGravity(16);
		// The selectable background makes the whole row, not just the arrow, show press feedback.
		row.setBackground(UiHelpers.getThemeDrawable(row, R.attr.selectableItemBackground));

		View titleView = (View) AppUtils.invokeWithContext(row, "ctx", $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW());
		TextView titleText = (TextView) titleView;
		titleText.setTextColor(UiHelpers.getColor(titleText, R.color.black));
		titleText.setTextSize(16.0F);
		AnkoInternals.addView(row, titleView);
		// A zero width with weight 1 makes the title fill the space the arrow leaves free.
		titleText.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
		this.title = titleText;

		// The arrow is an AppCompat tinted image view. It gets no layout parameters of its own
		// here and is added to the row after the title, so it sits at the end.
		View arrowView = (View) $$Anko$Factories$AppcompatV7View.INSTANCE.getTINTED_IMAGE_VIEW().invoke(AnkoInternals.getContext(row));
		((ImageView) arrowView).setImageResource(R.drawable.ic_arrow_down);
		AnkoInternals.addView(row, arrowView);
		this.imgArrow = (ImageView) arrowView;
		AnkoInternals.addView(ui, rootView);
		return (LinearLayout) rootView;
	}

	/**
	 * Fails by name when the arrow has not been created, instead of returning null.
	 */
	public final ImageView getImgArrow() {
		ImageView imageView = this.imgArrow;
		if (imageView == null) {
			UiHelpers.throwNotInitialized("imgArrow");
		}
		return imageView;
	}
}
