/*
 * Per-screen state of the settings rows: whether they are enabled, and an optional string resource
 * that explains why they are not.
 */
package app.unitmap;

import cz.jalvanix.websupervisor4.R;

@SuppressWarnings("WeakerAccess") public enum UnitItemsState {
	ALL_GOOD(true, null),
	LITE_ACCOUNT(false,
			R.string.unit_map_settings_lite_account),
	STATIC_UNIT(false,
			R.string.unit_map_settings_static_unit),
	;

	public final boolean enabled;
	/**
	 * Null only for ALL_GOOD; a null here makes GeoSwitchBinder hide the description.
	 */
	public final Integer descriptionRes;

	UnitItemsState(
			boolean enabled,
			Integer descriptionRes) {
		this.enabled = enabled;
		this.descriptionRes = descriptionRes;
	}
}
