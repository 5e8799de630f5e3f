/*
 * Horizontal row of two text views: a 14sp key label that takes all spare width and a 16sp black
 * value at the end. The row has 16dp padding, is at least 48dp tall and centers its children
 * vertically (gravity 16). Both views are created in the constructor and exposed through getters,
 * so callers can set the texts.
 */
package app.screens2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.internals.AnkoInternals;

import app.extensions.DimenUtils;

import org.jetbrains.anko.CustomViewPropertiesKt;

import app.util.UiHelpers;

public final class KeyValueRow extends _LinearLayout {
	public final TextView txtKey;
	public final TextView txtValue;

	public KeyValueRow(Context context) {
		super(context);

		Context context2 = getContext();
		org.jetbrains.anko.CustomViewPropertiesKt.setPadding(this, org.jetbrains.anko.DimensionsKt.dip(context2, 16));
		Context context3 = getContext();
		setMinimumHeight(org.jetbrains.anko.DimensionsKt.dip(context3, 48));
		setGravity(16);

		Function1 textFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
		Context context4 = AnkoInternals.getContext(this);
		View keyView = (View) textFactory.invoke(context4);
		TextView textView = (TextView) keyView;
		textView.setTextSize(14.0F);
		textView.setTextColor(UiHelpers.getColor(textView, R.color.about_key_color));
		AnkoInternals.addView(this, keyView);

		TextView keyText = (TextView) keyView;
		// Width 0 with weight 1 lets the key take all leftover space and pushes the value to the
		// end. The value keeps the default wrap-content params that LinearLayout gives it on
		// addView.
		keyText.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
		this.txtKey = keyText;

		Context context6 = AnkoInternals.getContext(this);
		View valueView = (View) textFactory.invoke(context6);
		TextView textView1 = (TextView) valueView;
		textView1.setTextSize(16.0F);
		textView1.setTextColor(UiHelpers.getColor(textView1, R.color.black));

		AnkoInternals.addView(this, valueView);
		this.txtValue = (TextView) valueView;
	}

	public final TextView getTxtKey() {
		return this.txtKey;
	}

	public final TextView getTxtValue() {
		return this.txtValue;
	}
}
