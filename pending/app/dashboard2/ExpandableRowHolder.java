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

import compatdsl.ArrowIcons;

import cz.jalvanix.websupervisor4.R;

import dimens.DimenUtils;

import layoutdsl.ContextHolder;
import layoutdsl.ContextSource;
import layoutdsl.LayoutFactories;
import layoutdsl.ViewFactories2;

import layouthelpers.ViewUtils;

import viewprops.NumberUtils;

/**
 * Section title row with an arrow icon. The fields stay null until createView has run.
 */
public final class ExpandableRowHolder extends LazyContextView {
	public TextView title;
	public ImageView imgArrow;

	public ExpandableRowHolder(ViewGroup parent) {
		super(parent);
		UiHelpers.requireNonNullParam(parent, "parent");
	}

	@Override
	public final View createView(ContextHolder<? extends Context> ui) {
		View rootView = (View) ViewFactories2.LINEAR_LAYOUT.invoke(ViewUtils.getContext(ui));
		ContextSource row = (ContextSource) rootView;
		row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		NumberUtils.setHorizontalPadding(row, DimenUtils.dip(row.getContext(), 16));
		NumberUtils.setVerticalPadding(row, DimenUtils.dip(row.getContext(), 12));
		// Gravity 16 is CENTER_VERTICAL. The selectable background gives the whole row press
		// feedback.
		row.setGravity(16);
		row.setBackground(UiHelpers.getThemeDrawable(row, R.attr.selectableItemBackground));

		View titleView = (View) AppUtils.invokeWithContext(row, "ctx", LayoutFactories.TEXT_VIEW);
		TextView titleText = (TextView) titleView;
		titleText.setTextColor(UiHelpers.getThemeColor(titleText, R.color.black));
		titleText.setTextSize(16.0F);
		ViewUtils.addView(row, titleView);
		// Zero width with weight 1 lets the title take the leftover width, which keeps the arrow
		// at the end edge.
		titleText.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
		this.title = titleText;

		View arrowView = (View) ArrowIcons.COMPAT_IMAGE_VIEW.invoke(ViewUtils.getContext(row));
		((ImageView) arrowView).setImageResource(R.drawable.ic_arrow_down);
		ViewUtils.addView(row, arrowView);
		this.imgArrow = (ImageView) arrowView;
		ViewUtils.addView(ui, rootView);
		return (LinearLayout) rootView;
	}

	/**
	 * Calls throwNotInitialized when createView has not yet set the field.
	 */
	public final ImageView getImgArrow() {
		ImageView imageView = this.imgArrow;
		if (imageView == null) {
			UiHelpers.throwNotInitialized("imgArrow");
		}
		return imageView;
	}
}
