/*
 * Builds a single-choice AlertDialog from a subclass's items, titled by getDialogTitle(). Each
 * item becomes a row with a disabled radio button that shows its checked state, followed by its
 * title. Tapping a row reports the item through onItemClicked and closes the dialog. The radio
 * button colors come from ColorPreferences, which Koin resolves lazily through ServiceLookup on
 * the first row built.
 */
package cz.jalvanix.websupervisor.screens.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko._LinearLayout;

import cz.jalvanix.websupervisor4.R;

import kotlin.LazyKt;


import org.jetbrains.anko.internals.AnkoInternals;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import app.model.ColorPreferences;

import model.selectable.SelectableItem;

import app.util.UiHelpers;

import org.jetbrains.anko.CustomViewPropertiesKt;

import app.support.SearchViews;

public abstract class CheckboxDialog<T extends SelectableItem> extends DialogFragment {

	/**
	 * The lookup runs on the first getValue(), inside onCreateDialog. That happens only when there
	 * is at least one item.
	 */
	public final Lazy<ColorPreferences> colorPreferences = LazyKt.lazy(new ServiceLookup(this));

	@Override
	@SuppressLint({"RestrictedApi", "NewApi"})
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

		builder.setTitle(getDialogTitle());

		final Context context = requireContext();
		// Outer vertical container that holds every row, with 8dp top padding and full width.
		final View view = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(context);
		final _LinearLayout p = (_LinearLayout) view;
		CustomViewPropertiesKt.setTopPadding(p, org.jetbrains.anko.DimensionsKt.dip(p.getContext(), 8));
		p.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// getItems() is read once per dialog creation. An empty list gives a dialog with just the
		// title and an empty padded container.
		for (T item : getItems()) {
			// One row per item: a read-only radio button followed by the item title
			final View listItemView = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.getContext(p));
			final _LinearLayout listItem = (_LinearLayout) listItemView;
			CustomViewPropertiesKt.setLeftPadding(listItem, org.jetbrains.anko.DimensionsKt.dip(listItem.getContext(), 16));
			listItem.setGravity(Gravity.CENTER_VERTICAL);
			listItem.setBackground(UiHelpers.getThemeDrawable(listItem, R.attr.selectableItemBackground));
			CustomViewPropertiesKt.setRightPadding(listItem, org.jetbrains.anko.DimensionsKt.dip(listItem.getContext(), 8));
			// The button is disabled and not clickable, so taps reach the row's listener instead
			// of toggling it. Its checked state is a snapshot of item.isChecked() taken when the
			// dialog is built.
			final View radioButton = SearchViews.createRadioButton(listItem, colorPreferences.getValue(), o -> {
				final RadioButton rb = (RadioButton) o;
				rb.setId(item.getId());
				rb.setChecked(item.isChecked());
				rb.setEnabled(false);
				rb.setClickable(false);

				return Unit.INSTANCE;
			});
			// The 16dp right margin separates the radio button from the title text.
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.rightMargin = org.jetbrains.anko.DimensionsKt.dip(listItem.getContext(), 16);
			radioButton.setLayoutParams(params);

			final String title = item.getTitle();
			final View textView = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.getContext(listItem));
			final TextView param = (TextView) textView;
			param.setTextSize(14f);
			param.setTextColor(UiHelpers.getColor(param, R.color.black));
			param.setText(title);
			AnkoInternals.addView(listItem, textView);
			((TextView) textView).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

			// The click reports the item first and then dismisses, so onItemClicked runs while the
			// dialog is still attached.
			listItem.setOnClickListener(v -> {
				onItemClicked(item);
				dismiss();
			});

			AnkoInternals.addView(p, listItemView);
		}

		final ViewManager manager = new AnkoContextImpl<>(context, context, false);
		if (manager instanceof ViewGroup) {
			((ViewGroup) manager).addView(view);
		} else {
			manager.addView(view, null);
		}
		// The same vertical layout built above becomes the dialog's content view.
		final LinearLayout layout = (LinearLayout) view;
		builder.setView(layout);

		return builder.create();
	}

	public abstract List<T> getItems();

	public abstract String getDialogTitle();

	public abstract void onItemClicked(T item);
}
