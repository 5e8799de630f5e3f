package app.epoxy.spacer;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.functions.AppUtils;

/**
 * Same as SpacerModel but built on the full-span staggered base. It also includes height in
 * equality, hashing and toString.
 */
public final class StaggeredSpacerModel extends StaggeredSpacerBase
		implements GeneratedModel, StaggeredSpacerModelBuilder {

	// Sets the height to 8 after marking the model as mutated.
	public final StaggeredSpacerModelBuilder defaultHeight() {
		r();
		height = 8;
		return this;
	}

	/**
	 * The cast requires a View and throws ClassCastException for anything else.
	 */
	@Override public final void b(Object object, int position) {
		View view = (View) object;
		v("The model was changed during the bind call.", position);
	}

	@Override public final void c(Object object, int position) {
		View view = (View) object;
		v("The model was changed between being added to the controller and being bound.", position);
	}

	@Override public final void e(EpoxyController controller) {
		controller.addInternal(this);
		f(controller);
	}

	/**
	 * Adds the height check on top of the superclass equality.
	 */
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
		return height == other.height;
	}

	@Override public final int hashCode() {
		return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + height;
	}

	@Override public final String toString() {
		return AppUtils.newBuilder("StaggeredSpacerModel_{height=").append(height).append("}").append(super.toString()).toString();
	}

	/**
	 * The object must be a View.
	 */
	@Override public final void u(Object object) {
		super.y((View) object);
	}

	/**
	 * The string is fixed, so every model built through this method passes the same value.
	 */
	public final StaggeredSpacerModelBuilder idAfterCells() {
		o("spacer-after-cells");
		return this;
	}

	/**
	 * Returns this so the builder chain keeps this model's type.
	 */
	@Override public final EpoxyModel n(long id) {
		super.n(id);
		return this;
	}
}
