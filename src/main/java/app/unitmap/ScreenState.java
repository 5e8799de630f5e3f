/*
 * Holds a unit's settings with its UnitItemsState. Equality is by value for the settings and by
 * identity for the enum state.
 */
package app.unitmap;

import androidx.annotation.NonNull;

import app.util.UiHelpers;

import app.model.ApiItem;

@SuppressWarnings("WeakerAccess") public final class ScreenState {
	@NonNull public final ApiItem unitSettings;
	/**
	 * Not marked NonNull, but hashCode dereferences it, so hashing needs a non-null state.
	 */
	public final UnitItemsState itemsState;

	public ScreenState(@NonNull ApiItem unitSettings,
			UnitItemsState itemsState) {
		this.unitSettings = unitSettings;
		this.itemsState = itemsState;
	}

	//region Object

	@Override public final String toString() {
		return "ScreenState(unitSettings=" + unitSettings + ", itemsState=" + itemsState + ')';
	}

	@Override public final boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof ScreenState)) return false;

		ScreenState other = (ScreenState)object;
		// Settings are compared through UiHelpers.areEqual, while the enum below is compared by
		// identity.
		if (!UiHelpers.areEqual(unitSettings, other.unitSettings)) return false;
		//noinspection SimplifiableIfStatement
		if (itemsState != other.itemsState) return false;

		return true;
	}

	@Override public final int hashCode() {
		int result = unitSettings.hashCode();
		// Enum hash codes come from identity, so this hash can differ between process runs.
		result = 31 * result + itemsState.hashCode();
		return result;
	}

	//endregion
}
