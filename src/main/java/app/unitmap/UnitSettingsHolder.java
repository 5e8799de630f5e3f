/*
 * Builds the unit map settings screen in code with Anko. A relative layout holds an app bar with a
 * header at the top and, below it, a scrolling vertical list: the geofencing and geo-tracking
 * toggle rows, the tracking period row and a centered description that starts hidden. createView
 * fills the four public view fields. Each getter returns its field or throws through UiHelpers
 * while createView has not run, so state can be bound only after the view is built.
 */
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

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._RelativeLayout;

import org.jetbrains.anko.design._AppBarLayout;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.support.v4._NestedScrollView;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4ViewGroup;

@SuppressWarnings({ "WeakerAccess", "unused" })
public final class UnitSettingsHolder
        extends LazyContextView {
	// Each of these four fields stays null until createView assigns it.
	public SettingsToggleRow itemGeofencing;
	public SettingsToggleRow itemGeoTracking;
	public SettingsItemView itemGeoTrackPeriod;
	// Public and read directly by GeoSwitchBinder, which checks it for null itself.
	public TextView txtDescription;

	public UnitSettingsHolder(ViewGroup parent) {
		super(parent);
	}

	//region view construction

	@Override public final View createView(@NonNull AnkoContext<? extends Context> ctx) {
		View root = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRELATIVE_LAYOUT().invoke(
				AnkoInternals.getContext(ctx));
		final _RelativeLayout relativeLayout = (_RelativeLayout) root;
		{
			View appBarView = (View) $$Anko$Factories$DesignViewGroup.INSTANCE.getAPP_BAR_LAYOUT().invoke(
					AnkoInternals.getContext(relativeLayout));
			_AppBarLayout appBar = (_AppBarLayout) appBarView;
			// This id is what the scroll view's BELOW rule refers to; without it the list would
			// overlap the app bar.
			appBar.setId(R.id.appbar_layout);
			appBar.addView(new HeaderController(appBar).build());
			// Added first, then given full-width, content-height params.
			AnkoInternals.addView(relativeLayout, appBarView);
			((AppBarLayout) appBarView).setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		{
			View scrollView = (View) $$Anko$Factories$SupportV4ViewGroup.INSTANCE.getNESTED_SCROLL_VIEW().invoke(
					AnkoInternals.getContext(relativeLayout));
			_NestedScrollView scrollContainer = (_NestedScrollView) scrollView;
			View linearView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(
					AnkoInternals.getContext(scrollContainer));
			_LinearLayout linearLayout = (_LinearLayout) linearView;
			{
				// Dividers appear only between rows, not above the first or below the last.
				linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
				// A plain color fill, so the drawable draws as a thin bar in the divider color.
				GradientDrawable dividerDrawable = new GradientDrawable();
				dividerDrawable.setColor(
						UiHelpers.getColor(linearLayout, R.color.divider));
				// The divider is 1 unit thick after conversion by DimensionsKt.dip, with no
				// width of its own.
				dividerDrawable.setSize(0, DimensionsKt.dip(linearLayout.getContext(), 1));
				linearLayout.setDividerDrawable(dividerDrawable);
			}
			// Rows show in the order they are added: geofencing, geo-tracking, then the period
			// row.
			itemGeofencing = UiHelpers.addCustomView(linearLayout,
					R.drawable.ic_geofencing,
					R.string.unit_map_settings_geofencing);
			itemGeoTracking = UiHelpers.addCustomView(linearLayout,
					R.drawable.ic_geotracking,
					R.string.unit_map_settings_geotracking);
			// Passes null for the icon, unlike the two toggle rows above.
			itemGeoTrackPeriod = UiHelpers.addTextButton(linearLayout,
					null,
					R.string.unit_map_settings_geotracking_period);
			{
				View textView = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(
						AnkoInternals.getContext(linearLayout));
				TextView description = (TextView) textView;
				description.setGravity(Gravity.CENTER);
				{
					// 16 is converted by DimensionsKt.dip and used on all four sides.
					int padding = DimensionsKt.dip(description.getContext(), 16);
					description.setPadding(padding, padding, padding, padding);
					// Starts hidden; GeoSwitchBinder shows it when the state has a description.
					UiHelpers.setVisibleOrGone(description, false);
					description.setTextColor(UiHelpers.getColorWithAlpha(description,
							R.color.black,
							80));
					// The float overload reads 14 as scaled pixels.
					description.setTextSize(14f);
				}
				AnkoInternals.addView(linearLayout, textView);
				TextView addedDescription = (TextView) textView;
				addedDescription.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				// Stored only after it is added to the list, so the field refers to the attached
				// view.
				txtDescription = addedDescription;
			}
			// The vertical layout is the scroll view's only child, and the scroll view goes into
			// the root.
			AnkoInternals.addView(scrollContainer, linearView);
			AnkoInternals.addView(relativeLayout, scrollView);
			RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// Fills the space under the app bar and keeps the list from starting at the top edge.
			contentParams.addRule(
					RelativeLayout.BELOW,
					R.id.appbar_layout);
			((NestedScrollView) scrollView).setLayoutParams(contentParams);
		}
		// The root goes into the Anko context last, after all its children are in place.
		AnkoInternals.addView(ctx, root);
		return (RelativeLayout) root;
	}

	//endregion

	public final SettingsItemView getGeoTrackPeriodItem() {
		// Each getter follows the same pattern: return the field or fail, naming the field that
		// was never set.
		SettingsItemView item = this.itemGeoTrackPeriod;
		if (item == null) {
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
