package app.epoxy.spacer;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.functions.AppUtils;

/**
 * Equality, hashing and toString all include height. Two spacers with different heights are
 * therefore different models.
 */
public final class SpacerModel extends SpacerModelBase implements GeneratedModel, SpacerModelBuilder {

	// Sets the height to 8 after marking the model as mutated.
	public final SpacerModelBuilder defaultHeight() {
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
		if (!(o instanceof SpacerModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SpacerModel other = (SpacerModel) o;
		return height == other.height;
	}

	/**
	 * Height is mixed in last, so models that are equal under equals also hash the same.
	 */
	@Override public final int hashCode() {
		return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + height;
	}

	@Override public final String toString() {
		return AppUtils.newBuilder("SpacerModel_{height=").append(height).append("}").append(super.toString()).toString();
	}

	/**
	 * The object must be a View.
	 */
	@Override public final void u(Object object) {
		super.y((View) object);
	}

	/**
	 * Returns this so the builder chain keeps this model's type.
	 */
	@Override public final EpoxyModel n(long id) {
		super.n(id);
		return this;
	}
}
