/*
 * Epoxy model for a user toggle button, built on ToggleItemModel, with a title, colour
 * preferences, a checked flag and a callback. It checks at bind time that the model has not
 * changed since it was added. For diffing it compares title, payload, checked state and callback
 * as values.
 */
package app.dashboard2;

import android.view.View;

import app.model.ColorPreferences;
import app.ui.models.ToggleItemModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

public final class UserButtonItemModel extends ToggleItemModel implements GeneratedModel {
	public UserButtonItemModel(String title, ColorPreferences colors, boolean enabled, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
		super(title, colors, enabled, callback);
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
		// Catches a change made between addTo and binding. The post-bind check catches a change
		// made during binding.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", modelPosition);
	}
	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Records state after the base add, which both bind checks compare against.
		addWithDebugValidation(controller);
	}
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof UserButtonItemModel)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		UserButtonItemModel other = (UserButtonItemModel) obj;
		// The title is compared by equals, with null matching only null.
		if (getTitle() != null ? !getTitle().equals(other.getTitle()) : other.getTitle() != null) {
			return false;
		}
		if (payload != null) {
			if (!payload.equals(other.payload)) {
				return false;
			}
		} else if (other.payload != null) {
			return false;
		}
		if (isChecked() != other.isChecked()) {
			return false;
		}
		// The callback is compared by equals, so models built with different callback objects are
		// unequal even when all else matches. The branch returns true only when both callbacks are
		// equal or both are null.
		if (getCallback() != null) {
			if (getCallback().equals(other.getCallback())) {
				return true;
			}
		} else if (other.getCallback() == null) {
			return true;
		}
		return false;
	}
	@Override
	public final int hashCode() {
		// Eight multiplications by 31 give super.hashCode()*31^8 + titleHash*31^3 +
		// payloadHash*31^2 + (checked ? 31 : 0) + callbackHash, wrapping on overflow. Example:
		// super 0, with title, payload and callback null and checked true, gives 31.
		return (((((((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getTitle() != null ? getTitle().hashCode() : 0)) * 31) + (payload != null ? payload.hashCode() : 0)) * 31) + (isChecked() ? 1 : 0)) * 31) + (getCallback() != null ? getCallback().hashCode() : 0);
	}
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("UserButtonItemModel_");
		sb.append("{");
		sb.append("title=");
		sb.append(getTitle());
		sb.append(", colors=");
		// payload is printed under the label colors, and isChecked below under enabled.
		sb.append(payload);
		sb.append(", enabled=");
		sb.append(isChecked());
		sb.append("}");
		sb.append(super.toString());
		return sb.toString();
	}
	@Override
	public final void unbind(final android.view.View obj) {
		View view = (View) obj;
		// Unbinding is left entirely to ToggleItemModel.
		super.unbind(view);
	}
}
