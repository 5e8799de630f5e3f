/*
 * Builds a horizontal row with Anko. The row holds a key label that stretches across the free
 * width, a single-line value label, and a tinted edit icon. It keeps references to these three
 * views for DataRowBaseModel.bindHolder to fill. getImgSetpoint returns the icon, or reports it as
 * not initialized when createView has not run.
 */
package app.dashboard2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.functions.AppUtils;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;

import androidx.core.widget.ImageViewCompat;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;

import org.jetbrains.anko.internals.AnkoInternals;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;

public final class DataRowHolder extends LazyContextView {
	public TextView txtKey;
	public TextView txtValue;
	public ImageView imgSetpoint;

	public DataRowHolder(Context context) {
		super(context);
		UiHelpers.requireNonNullParam(context, "context");
	}

	@Override
	public final View createView(AnkoContext<? extends Context> ui) {
		View rootView = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.getContext(ui));
		_LinearLayout row = (_LinearLayout) rootView;
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the parent's width and is
		// only as tall as its content.
		row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		CustomViewPropertiesKt.setHorizontalPadding(row, DimensionsKt.dip(row.getContext(), 16));
		CustomViewPropertiesKt.setVerticalPadding(row, DimensionsKt.dip(row.getContext(), 12));
		row.setMinimumHeight(DimensionsKt.dip(row.getContext(), 48));
		// 16 is Gravity.CENTER_VERTICAL, which keeps the labels and the icon on one vertical
		// centre line.
		row.setGravity(16);

		View keyView = (View) AppUtils.invokeWithContext(row, "ctx", $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW());
		TextView keyText = (TextView) keyView;
		keyText.setTextSize(14.0F);
		keyText.setTextColor(UiHelpers.getColor(keyText, R.color.about_key_color));
		AnkoInternals.addView(row, keyView);
		// A zero width with weight 1 lets the key label take whatever space remains after the
		// value label and the icon, which both wrap their content.
		keyText.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
		this.txtKey = keyText;

		View valueView = (View) AppUtils.invokeWithContext(row, "ctx", $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW());
		TextView valueText = (TextView) valueView;
		valueText.setTextSize(16.0F);
		valueText.setTextColor(UiHelpers.getColor(valueText, R.color.black));
		// Single-line mode keeps a long value from wrapping and making this row taller than its
		// neighbours.
		valueText.setSingleLine(true);
		AnkoInternals.addView(row, valueView);
		valueText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		this.txtValue = valueText;

		View setpointView = (View) $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.getContext(row));
		ImageView setpointImage = (ImageView) setpointView;
		// The borderless selectable background draws the theme's touch feedback around the icon
		// without a visible box.
		setpointImage.setBackground(UiHelpers.getThemeDrawable(setpointImage, R.attr.selectableItemBackgroundBorderless));
		int padding = DimensionsKt.dip(setpointImage.getContext(), 8);
		setpointImage.setPadding(padding, padding, padding, padding);
		// The icon's tint list is built by UiHelpers.createColorStateList from a green colour and
		// the disabled-gray resource.
		ImageViewCompat.setImageTintList(setpointImage,
				UiHelpers.createColorStateList(Color.parseColor("#3FCD0A"), null,
				UiHelpers.getColor(setpointImage, R.color.disabled_gray), 54));
		setpointImage.setImageResource(R.drawable.ic_edit_setpoint);
		AnkoInternals.addView(row, setpointView);
		// The start margin separates the icon from the value label by 12dp.
		ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
		params.setMarginStart(DimensionsKt.dip(row.getContext(), 12));
		setpointImage.setLayoutParams(params);
		this.imgSetpoint = setpointImage;
		// The root is attached to the Anko context only after all three children are in place.
		AnkoInternals.addView(ui, rootView);
		return (LinearLayout) rootView;
	}

	/**
	 * A non-null accessor, used by bindHolder, that fails by name instead of returning null.
	 */
	public final ImageView getImgSetpoint() {
		ImageView imageView = this.imgSetpoint;
		if (imageView == null) {
			UiHelpers.throwNotInitialized("imgSetpoint");
		}
		return imageView;
	}
}
