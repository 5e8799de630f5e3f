/*
 * Epoxy model for a table header with a title, an expanded flag and a callback, carrying the same
 * bind-time checks as the other generated models. Its equality compares payload and enabled as
 * values but checks data only for being set.
 */
package app.dashboard2;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

public final class TableHeaderItemModel extends ControlItemBaseModel implements GeneratedModel {
	public TableHeaderItemModel(String title, boolean expanded, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
		super(title, expanded, callback);
	}
	@Override
	public com.airbnb.epoxy.EpoxyModel id(long id) {
		super.id(id);
		return this;
	}
	@Override
	public final void handlePostBind(Object obj, int modelPosition) {
		View view = (View) obj;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", modelPosition);
	}
	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int modelPosition) {
		View view = (View) obj;
		// Catches a change made between addTo and binding. The post-bind check above catches a
		// change made during binding.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", modelPosition);
	}
	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof TableHeaderItemModel)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		TableHeaderItemModel other = (TableHeaderItemModel) obj;
		if (payload != null) {
			if (other.payload == null) {
				return false;
			}
			if (!payload.equals(other.payload)) {
				return false;
			}
		} else if (other.payload != null) {
			return false;
		}
		if (enabled != other.enabled) {
			return false;
		}
		// Only null against non-null is compared, so two headers whose data objects differ still
		// count as equal.
		if ((data == null) != (other.data == null)) {
			return false;
		}
		return true;
	}
	@Override
	public final int hashCode() {
		// Matches equals: super.hashCode()*31^7 + payloadHash*31^2 + (enabled ? 31 : 0) + (data
		// set ? 1 : 0). Example: super 0, payload null, enabled false and data set gives 1.
		return (((((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (payload != null ? payload.hashCode() : 0)) * 31) + (enabled ? 1 : 0)) * 31) + (data != null ? 1 : 0);
	}
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("TableHeaderItemModel_");
		sb.append("{");
		sb.append("title=");
		// The cast expects payload to hold a String or null. Any other type throws
		// ClassCastException here.
		sb.append((String) payload);
		sb.append(", expanded=");
		// enabled is printed under the label expanded.
		sb.append(enabled);
		sb.append("}");
		sb.append(super.toString());
		return sb.toString();
	}
	@Override
	public final void unbind(final android.view.View obj) {
		View view = (View) obj;
		super.unbind(view);
	}
}
