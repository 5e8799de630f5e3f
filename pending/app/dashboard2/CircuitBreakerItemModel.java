package app.dashboard2;

import app.control.Breaker;
import app.ui.models.ToggleItemModel;
import app.util.types.Unit;

import callbacks.Action;

import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.x_2;

/**
 * Epoxy compares models with equals and hashCode, so both must cover every field the toggle row
 * shows.
 */
public final class CircuitBreakerItemModel extends ToggleItemModel implements x_2 {

	public CircuitBreakerItemModel(boolean isCurrentControlState, String title, Breaker breakerData, Action<Unit> onFromStateToTarget) {
		super(isCurrentControlState, title, breakerData, onFromStateToTarget);
	}

	@Override
	public void e(m_2 controller) {
		// The model is added to the controller first, and f is then called with the same
		// controller.
		controller.addInternal(this);
		f(controller);
	}

	@Override
	public void u(final java.lang.Object object) {
		super.bindView((android.view.View) object);
	}

	@Override
	public com.airbnb.epoxy.r_2 n(long id) {
		// Delegates to the superclass and returns this model itself.
		super.n(id);
		return this;
	}

	@Override
	public void b(java.lang.Object object, int position) {
		final android.view.View view = (android.view.View) object;
		v("The model was changed during the bind call.", position);
	}

	@Override
	public void c(java.lang.Object object, int position) {
		final android.view.View view = (android.view.View) object;
		v("The model was changed between being added to the controller " + "and being bound.", position);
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
		if (isEnabled() != that.isEnabled()) {
			return false;
		}
		if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
			return false;
		}
		// payload is compared here, and hashed below, as a Breaker, so a payload of any other type
		// fails the cast.
		if (this.payload != null ? !((Breaker) this.payload).equals((Breaker) that.payload) : that.payload != null) {
			return false;
		}
		// The callback is compared with equals, so models holding distinct callback instances are
		// unequal unless the callback type defines equals.
		if (getOnFromStateToTarget() != null ? !getOnFromStateToTarget().equals(that.getOnFromStateToTarget()) : that.getOnFromStateToTarget() != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Each zero term only multiplies by 31, so the four together scale super.hashCode() by
		// 31^4 = 923521, modulo 2^32.
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + (isEnabled() ? 1 : 0);
		result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
		result = 31 * result + (this.payload != null ? ((Breaker) this.payload).hashCode() : 0);
		result = 31 * result + (getOnFromStateToTarget() != null ? getOnFromStateToTarget().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CircuitBreakerItemModel_{" + "enabled=" + isEnabled() + ", title=" + getTitle() + ", breakerData=" + (Breaker) this.payload + "}" + super.toString();
	}
}
