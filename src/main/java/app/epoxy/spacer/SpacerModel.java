/*
 * Epoxy model for a spacer whose only state of its own is height. defaultHeight sets the height in
 * builder style. The bind hooks check that the model has not changed since it was added to a
 * controller. Equality, hashing and toString include height on top of the base model's.
 */
package app.epoxy.spacer;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.functions.AppUtils;

public final class SpacerModel extends SpacerModelBase implements GeneratedModel, SpacerModelBuilder {

	// Sets the height to 8 after marking the model as mutated.
	public final SpacerModelBuilder defaultHeight() {
		// onMutation runs before the write so Epoxy can reject a change to a model that is already
		// added to a controller.
		onMutation();
		height = 8;
		return this;
	}

	@Override public final void handlePostBind(Object object, int position) {
		View view = (View) object;
		// Compares against the state recorded by addWithDebugValidation, so a change made inside
		// bind is reported with this position.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
		View view = (View) object;
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Records the model's state at add time; both validate calls compare against that record.
		addWithDebugValidation(controller);
	}

	@Override public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof SpacerModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SpacerModel other = (SpacerModel) o;
		// Reached only when the base models are equal, so height is the last deciding field.
		return height == other.height;
	}

	@Override public final int hashCode() {
		// The four "+ 0" steps add nothing but still multiply by 31; with a base hash of 7 and
		// height 8 the result is 7 * 31^5 + 8 = 200404065, and larger values wrap on int overflow.
		return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + height;
	}

	@Override public final String toString() {
		return AppUtils.newBuilder("SpacerModel_{height=").append(height).append("}").append(super.toString()).toString();
	}

	@Override public final void unbind(View object) {
		super.unbind(object);
	}

	@Override public final EpoxyModel id(long id) {
		super.id(id);
		return this;
	}
}
