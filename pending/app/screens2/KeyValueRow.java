package app.screens2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.jalvanix.websupervisor4.R;

import eb.ContextSource;
import eb.LayoutFactories;

import ga.Function1;

import hb.ViewUtils;

import hc.DimenUtils;

import qa.NumberUtils;

import app.util.UiHelpers;

/**
 * Horizontal row with a key on the left and its value on the right, at least 48dp high, 16dp
 * padding, vertically centred.
 */
public final class KeyValueRow extends ContextSource {
	public final TextView txtKey;
	public final TextView txtValue;

	public KeyValueRow(Context context) {
		super(context);

		Context context2 = getContext();
		NumberUtils.setPaddingPx(this, DimenUtils.dpToPx(context2, 16));
		Context context3 = getContext();
		setMinimumHeight(DimenUtils.dpToPx(context3, 48));
		setGravity(16);

		Function1 textFactory = LayoutFactories.text;
		Context context4 = ViewUtils.contextOf(this);
		View keyView = (View) textFactory.invoke(context4);
		TextView textView = (TextView) keyView;
		textView.setTextSize(14.0F);
		textView.setTextColor(UiHelpers.getThemeColor(textView, R.color.about_key_color));
		ViewUtils.addView(this, keyView);

		TextView keyText = (TextView) keyView;
		// Width 0 with weight 1 makes the key take all the spare width, which pushes the value to
		// the right end.
		keyText.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
		this.txtKey = keyText;

		Context context6 = ViewUtils.contextOf(this);
		View valueView = (View) textFactory.invoke(context6);
		TextView textView1 = (TextView) valueView;
		textView1.setTextSize(16.0F);
		// The value uses a larger size, 16 against the key's 14, and plain black, while the key
		// uses the themed key colour.
		textView1.setTextColor(UiHelpers.getThemeColor(textView1, R.color.black));

		ViewUtils.addView(this, valueView);
		this.txtValue = (TextView) valueView;
	}

	public final TextView getTxtKey() {
		return this.txtKey;
	}

	public final TextView getTxtValue() {
		return this.txtValue;
	}
}
