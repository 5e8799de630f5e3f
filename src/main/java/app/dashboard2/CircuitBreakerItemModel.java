/*
 * An Epoxy list model for a toggle row whose payload is a Breaker. It passes every constructor
 * argument straight to ToggleItemModel. When added to a controller it also registers for debug
 * validation, so the pre-bind and post-bind hooks can detect a model that was mutated after being
 * added. Equality and hashing cover checked state, title, Breaker payload and callback, which is
 * what Epoxy diffing compares between builds.
 */
package app.dashboard2;

import app.control.Breaker;
import app.ui.models.ToggleItemModel;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

public final class CircuitBreakerItemModel extends ToggleItemModel implements GeneratedModel {

	public CircuitBreakerItemModel(boolean isCurrentControlState, String title, Breaker breakerData, Function0<Unit> onFromStateToTarget) {
		super(isCurrentControlState, title, breakerData, onFromStateToTarget);
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Runs after the superclass add and records the model's state at add time; the
		// validateStateHasNotChangedSinceAdded calls in both bind hooks compare against that
		// recorded state.
		addWithDebugValidation(controller);
	}

	@Override
	public void unbind(final android.view.View object) {
		super.unbind(object);
	}

	@Override
	public com.airbnb.epoxy.EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void handlePostBind(java.lang.Object object, int position) {
		final android.view.View view = (android.view.View) object;
		// Runs after binding and fails with this message if binding itself changed the model.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, java.lang.Object object, int position) {
		final android.view.View view = (android.view.View) object;
		// Runs before binding and catches changes made between being added to the controller and
		// being bound.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller " + "and being bound.", position);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof CircuitBreakerItemModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CircuitBreakerItemModel that = (CircuitBreakerItemModel) o;
		// The fields compared after super.equals are the checked flag, the title, the payload cast
		// to Breaker, and the callback. The callback is compared with equals, so two models built
		// with different callback objects are unequal unless that object type overrides equals.
		if (isChecked() != that.isChecked()) {
			return false;
		}
		if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
			return false;
		}
		if (this.payload != null ? !((Breaker) this.payload).equals((Breaker) that.payload) : that.payload != null) {
			return false;
		}
		if (getCallback() != null ? !getCallback().equals(that.getCallback()) : that.getCallback() != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Each of these four terms only multiplies by 31 and adds nothing, so every instance is
		// shifted the same way and equal models still hash alike.
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		// These hashed fields mirror the fields that equals compares, which keeps equal models
		// giving equal hash codes.
		result = 31 * result + (isChecked() ? 1 : 0);
		result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
		result = 31 * result + (this.payload != null ? ((Breaker) this.payload).hashCode() : 0);
		result = 31 * result + (getCallback() != null ? getCallback().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CircuitBreakerItemModel_{" + "enabled=" + isChecked() + ", title=" + getTitle() + ", breakerData=" + (Breaker) this.payload + "}" + super.toString();
	}
}
