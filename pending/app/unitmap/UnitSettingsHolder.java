package app.unitmap;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import app.settings.SettingsItemView;
import app.settings.SettingsToggleRow;
import app.ui.base.LazyContextView;
import app.ui.list.HeaderController;
import app.util.UiHelpers;

import com.google.android.material.appbar.AppBarLayout;

import cz.jalvanix.websupervisor4.R;

import dsl.ContextHolder;
import dsl.ContextLinearLayout;
import dsl.ContextRelativeLayout;
import dsl.LayoutFactories;
import dsl.ViewFactories;
import dsl.ViewFactories2;

import appbardsl.AppBarContainer;
import appbardsl.AppBarFactories;

import viewhelpers.ViewUtils;
import dimens.DimenUtils;

import scrolldsl.ScrollContainer;
import scrolldsl.ScrollViewFactories;

/**
 * Builds the settings screen in code: an app bar on top and, below it, a scrolling list of rows.
 */
@SuppressWarnings({ "WeakerAccess", "unused" })
public final class UnitSettingsHolder
        extends LazyContextView {
	// These stay null until createView runs. The getters below throw instead of returning null.
	public SettingsToggleRow itemGeofencing;
	public SettingsToggleRow itemGeoTracking;
	public SettingsItemView itemGeoTrackPeriod;
	public TextView txtDescription;

	public UnitSettingsHolder(ViewGroup parent) {
		super(parent);
	}

	//region view construction

	@Override public final View createView(@NonNull ContextHolder<? extends Context> ctx) {
		View root = (View) ViewFactories2.RELATIVE.invoke(
				ViewUtils.contextOf(ctx));
		final ContextRelativeLayout relativeLayout = (ContextRelativeLayout) root;
		{
			View appBarView = (View) AppBarFactories.APP_BAR_LAYOUT.invoke(
					ViewUtils.contextOf(relativeLayout));
			AppBarContainer appBar = (AppBarContainer) appBarView;
			// The scroll view is placed with RelativeLayout.BELOW against this id, so the id must
			// stay the same.
			appBar.setId(R.id.appbar_layout);
			appBar.addView(new HeaderController(appBar).build());
			ViewUtils.addView(relativeLayout, appBarView);
			((AppBarLayout) appBarView).setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		{
			View scrollView = (View) ScrollViewFactories.SCROLL_VIEW.invoke(
					ViewUtils.contextOf(relativeLayout));
			ScrollContainer scrollContainer = (ScrollContainer) scrollView;
			View linearView = (View) ViewFactories.LINEAR.invoke(
					ViewUtils.contextOf(scrollContainer));
			ContextLinearLayout linearLayout = (ContextLinearLayout) linearView;
			{
				// Dividers are drawn only between rows, never before the first or after the last.
				linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
				GradientDrawable dividerDrawable = new GradientDrawable();
				dividerDrawable.setColor(
						UiHelpers.getThemeColor(linearLayout, R.color.divider));
				// The divider is 1 unit thick after conversion by DimenUtils.toPixels, with no
				// width of its own.
				dividerDrawable.setSize(0, DimenUtils.toPixels(linearLayout.getContext(), 1));
				linearLayout.setDividerDrawable(dividerDrawable);
			}
			// Rows appear in the order they are added: geofencing, geotracking, tracking period,
			// then the description.
			itemGeofencing = UiHelpers.addCustomView(linearLayout,
					R.drawable.ic_geofencing,
					R.string.unit_map_settings_geofencing);
			itemGeoTracking = UiHelpers.addCustomView(linearLayout,
					R.drawable.ic_geotracking,
					R.string.unit_map_settings_geotracking);
			itemGeoTrackPeriod = UiHelpers.addTextButton(linearLayout,
					null,
					R.string.unit_map_settings_geotracking_period);
			{
				View textView = (View) LayoutFactories.TEXT_VIEW.invoke(
						ViewUtils.contextOf(linearLayout));
				TextView description = (TextView) textView;
				description.setGravity(Gravity.CENTER);
				{
					// 16 is converted by DimenUtils.toPixels and used on all four sides.
					int padding = DimenUtils.toPixels(description.getContext(), 16);
					description.setPadding(padding, padding, padding, padding);
					// Starts hidden. GeoSwitchBinder shows it only for states that have a
					// description.
					UiHelpers.setVisibleOrGone(description, false);
					description.setTextColor(UiHelpers.getColorWithAlpha(description,
							R.color.black,
							80));
					// The one-argument setTextSize takes scaled pixels, so this is 14sp.
					description.setTextSize(14f);
				}
				ViewUtils.addView(linearLayout, textView);
				TextView addedDescription = (TextView) textView;
				addedDescription.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				txtDescription = addedDescription;
			}
			ViewUtils.addView(scrollContainer, linearView);
			ViewUtils.addView(relativeLayout, scrollView);
			RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// Without this rule the scroll view would start at the top and sit under the app bar.
			contentParams.addRule(
					RelativeLayout.BELOW,
					R.id.appbar_layout);
			((NestedScrollView) scrollView).setLayoutParams(contentParams);
		}
		ViewUtils.addView(ctx, root);
		return (RelativeLayout) root;
	}

	//endregion

	public final SettingsItemView getGeoTrackPeriodItem() {
		SettingsItemView item = this.itemGeoTrackPeriod;
		if (item == null) {
			// The throw null ends the branch even if the helper returns normally.
			UiHelpers.throwNotInitialized("itemGeoTrackPeriod");
			throw null;
		}
		return item;
	}

	public final SettingsToggleRow getGeoTrackingItem() {
		SettingsToggleRow item = this.itemGeoTracking;
		if (item == null) {
			UiHelpers.throwNotInitialized("itemGeoTracking");
			throw null;
		}
		return item;
	}

	public final SettingsToggleRow getGeofencingItem() {
		SettingsToggleRow item = this.itemGeofencing;
		if (item == null) {
			UiHelpers.throwNotInitialized("itemGeofencing");
			throw null;
		}
		return item;
	}
}
