/*
 * RxJava consumer that draws each ScreenState into the unit settings views. It sets the two
 * switches and the period label from the unit settings, then reattaches the switch and period
 * listeners. It enables or disables all rows from the items state and shows the description only
 * when the state has one. Listeners are detached before the switches are set, and attached again
 * after.
 */
package app.unitmap;

import io.reactivex.functions.Consumer;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.settings.CheckedChangeDispatcher;
import app.settings.CheckedChangeListener;
import app.settings.SettingsToggleRow;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.unitmap.settings.UnitMapSettingsFragment;

import kotlin.jvm.functions.Function2;

import app.dashboard2.DispatchingClickListener;

@SuppressWarnings("WeakerAccess") public final class GeoSwitchBinder
	implements Consumer {

	@NonNull public final UnitSettingsHolder holder;
	@NonNull public final UnitMapSettingsFragment fragment;
	@NonNull public final Function2 geoTrackingListener;
	@NonNull public final Function2 geoFencingListener;

	public GeoSwitchBinder(@NonNull UnitSettingsHolder holder,
			@NonNull UnitMapSettingsFragment fragment,
			@NonNull Function2 geoTrackingListener,
			@NonNull Function2 geoFencingListener) {
		this.holder = holder;
		this.fragment = fragment;
		this.geoTrackingListener = geoTrackingListener;
		this.geoFencingListener = geoFencingListener;
	}

	@Override public final void accept(Object screenState) {
		// Copies the fields to locals; the block below reads only these.
		UnitSettingsHolder holder = this.holder;
		UnitMapSettingsFragment fragment = this.fragment;
		Function2 geoTrackingListener = this.geoTrackingListener;
		Function2 geoFencingListener = this.geoFencingListener;
		{
			ScreenState it = (ScreenState) screenState;

			SettingsToggleRow input = holder.getGeoTrackingItem();
			// Detaching first keeps the setChecked calls below from reaching the geo-tracking and
			// geofencing callbacks as if the user had toggled the switches.
			input.getSwitch().setOnCheckedChangeListener(null);
			holder.getGeofencingItem().getSwitch().setOnCheckedChangeListener(null);

			holder.getGeoTrackingItem().getSwitch().setChecked(
					it.unitSettings.geotrackEnabled);
			holder.getGeofencingItem().getSwitch().setChecked(
					it.unitSettings.geofenceEnabled);
			// The period's labelRes is read as a string resource through the fragment.
			holder.getGeoTrackPeriodItem().getTxtValue().setText(
					fragment.getString(it.unitSettings.period.labelRes));

			// Attached only after the switches hold the new state, so only later user toggles
			// reach the listeners.
			holder.getGeoTrackingItem().getSwitch().setOnCheckedChangeListener(
					new CheckedChangeDispatcher(geoTrackingListener, 1));
			holder.getGeofencingItem().getSwitch().setOnCheckedChangeListener(
					new CheckedChangeListener(geoFencingListener, 1));
			// The period click listener goes on the fragment's layout, cast to UnitSettingsHolder,
			// not on holder; checkNotNull runs first.
			LazyContextView layout = fragment.layout;
			UiHelpers.checkNotNull(layout);
			((UnitSettingsHolder) layout).getGeoTrackPeriodItem().setOnClickListener(
					new DispatchingClickListener(it, fragment, 1));

			// One flag drives all three rows: true only for ALL_GOOD, false for LITE_ACCOUNT and
			// STATIC_UNIT.
			boolean enable = it.itemsState.enabled;
			holder.getGeofencingItem().setEnabled(enable);
			holder.getGeoTrackingItem().setEnabled(enable);
			holder.getGeoTrackPeriodItem().setEnabled(enable);

			TextView description = holder.txtDescription;
			// The field is null until createView has run; throw null ends this path even if the
			// helper were to return.
			if (description == null) {
				UiHelpers.throwNotInitialized("txtDescription");
				throw null;
			}
			// Visible only when a description resource exists: yes for LITE_ACCOUNT and
			// STATIC_UNIT, no for ALL_GOOD.
			UiHelpers.setVisibleOrGone(description, it.itemsState.descriptionRes != null);
			if (it.itemsState.descriptionRes != null) {
				Integer res = it.itemsState.descriptionRes;
				TextView descr = holder.txtDescription;
				if (descr == null) {
					UiHelpers.throwNotInitialized("txtDescription");
					throw null;
				}
				// The Integer is unboxed, so this calls the resource-id overload of setText.
				descr.setText(res);
			}
		}
	}
}
