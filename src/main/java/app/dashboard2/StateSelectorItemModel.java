/*
 * Epoxy model for a list of control states, an enabled flag and a callback. It adds checks at bind
 * time that the model has not changed since it was added. Its equals and hashCode compare data,
 * the enabled flag and payload as values, so Epoxy can tell when a row changed.
 */
package app.dashboard2;

import android.view.View;

import app.control.ControlState;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

public final class StateSelectorItemModel extends ControlItemBaseModel implements GeneratedModel {
	public StateSelectorItemModel(List<ControlState> controlStates, boolean enabled, kotlin.jvm.functions.Function1<? super ControlState, kotlin.Unit> callback) {
		super(controlStates, enabled, callback);
	}
	@Override
	public com.airbnb.epoxy.EpoxyModel id(long id) {
		// Returns the same model after the base class records the id.
		super.id(id);
		return this;
	}
	@Override
	public final void handlePostBind(Object obj, int modelPosition) {
		View view = (View) obj;
		// Compares against the state recorded in addTo and reports a model changed while it was
		// being bound.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", modelPosition);
	}
	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int modelPosition) {
		View view = (View) obj;
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", modelPosition);
	}
	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Records the model's state after adding it. The pre-bind and post-bind checks compare
		// against this record.
		addWithDebugValidation(controller);
	}
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof StateSelectorItemModel)) {
			return false;
		}
		// Base-class fields are compared first, and only then data, the enabled flag and payload.
		if (!super.equals(obj)) {
			return false;
		}
		StateSelectorItemModel other = (StateSelectorItemModel) obj;
		if (data != null ? !data.equals(other.data) : other.data != null) {
			return false;
		}
		if (isEnabled() != other.isEnabled()) {
			return false;
		}
		// This last branch returns true only when both payloads are equal or both are null.
		if (payload != null) {
			if (payload.equals(other.payload)) {
				return true;
			}
		} else if (other.payload == null) {
			return true;
		}
		return false;
	}
	@Override
	public final int hashCode() {
		// Each step multiplies by 31 before adding, and the four + 0 steps only shift earlier
		// terms. The result is super.hashCode()*31^7 + dataHash*31^2 + (enabled ? 31 : 0) +
		// payloadHash, wrapping on int overflow. Example: super 0, data and payload null, enabled
		// true gives 31.
		return (((((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (data != null ? data.hashCode() : 0)) * 31) + (isEnabled() ? 1 : 0)) * 31) + (payload != null ? payload.hashCode() : 0);
	}
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("StateSelectorItemModel_");
		sb.append("{");
		sb.append("states=");
		// data is printed under the label states.
		sb.append((List<ControlState>) data);
		sb.append(", enabled=");
		sb.append(isEnabled());
		sb.append("}");
		// The base-class description follows the closing brace.
		sb.append(super.toString());
		return sb.toString();
	}
	@Override
	public final void unbind(final android.view.View obj) {
		View view = (View) obj;
		super.unbind(view);
	}
}
