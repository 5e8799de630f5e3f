/*
 * Generated-style Epoxy model for the staggered spacer. It mirrors the plain spacer model: a
 * builder-style default height, bind-time checks that the model was not changed after being added
 * to a controller, and equality, hashing and toString that include height. It also offers a fixed
 * string id for a spacer placed after the cells.
 */
package app.epoxy.spacer;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.functions.AppUtils;

public final class StaggeredSpacerModel extends StaggeredSpacerBase
		implements GeneratedModel, StaggeredSpacerModelBuilder {

	// Sets the height to 8 after marking the model as mutated.
	public final StaggeredSpacerModelBuilder defaultHeight() {
		// Marks the mutation first, so changing a model that is already added is caught by Epoxy.
		onMutation();
		height = 8;
		return this;
	}

	@Override public final void handlePostBind(Object object, int position) {
		View view = (View) object;
		// Catches a change made during bind by comparing with the state recorded at add time.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
		View view = (View) object;
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Captures the state that both validate calls compare against later.
		addWithDebugValidation(controller);
	}

	@Override public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof StaggeredSpacerModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		StaggeredSpacerModel other = (StaggeredSpacerModel) o;
		// Height is checked only after the base equality passes.
		return height == other.height;
	}

	@Override public final int hashCode() {
		// Same mixing as the plain spacer model: the zero steps still multiply by 31, and height
		// is added last.
		return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + height;
	}

	@Override public final String toString() {
		return AppUtils.newBuilder("StaggeredSpacerModel_{height=").append(height).append("}").append(super.toString()).toString();
	}

	@Override public final void unbind(View object) {
		super.unbind(object);
	}

	public final StaggeredSpacerModelBuilder idAfterCells() {
		// The same string gives the same id on every build, so Epoxy keeps treating this spacer as
		// the same item.
		id("spacer-after-cells");
		return this;
	}

	@Override public final EpoxyModel id(long id) {
		// Returns this model rather than the base result, so chained calls stay on this type.
		super.id(id);
		return this;
	}
}
