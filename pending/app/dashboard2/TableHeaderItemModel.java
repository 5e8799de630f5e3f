package app.dashboard2;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.x_2;

/**
 * Header model with a title and an expanded flag. toString shows payload as the title and enabled
 * as expanded.
 */
public final class TableHeaderItemModel extends ControlItemBaseModel implements x_2 {
	public TableHeaderItemModel(String title, boolean expanded, ga.a_2<w9.k_2> callback) {
		super(title, expanded, callback);
	}
	@Override
	public com.airbnb.epoxy.r_2 n(long id) {
		super.n(id);
		return this;
	}
	@Override
	public final void b(Object obj, int modelPosition) {
		View view = (View) obj;
		v("The model was changed during the bind call.", modelPosition);
	}
	@Override
	public final void c(Object obj, int modelPosition) {
		View view = (View) obj;
		v("The model was changed between being added to the controller and being bound.", modelPosition);
	}
	@Override
	public final void e(EpoxyController controller) {
		controller.addInternal(this);
		f(controller);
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
		if ((data == null) != (other.data == null)) {
			return false;
		}
		return true;
	}
	@Override
	public final int hashCode() {
		// Mirrors equals: data adds 1 or 0 by nullness, never its own hash, so models that are
		// equal hash alike.
		return (((((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (payload != null ? payload.hashCode() : 0)) * 31) + (enabled ? 1 : 0)) * 31) + (data != null ? 1 : 0);
	}
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("TableHeaderItemModel_");
		sb.append("{");
		sb.append("title=");
		sb.append((String) payload);
		sb.append(", expanded=");
		sb.append(enabled);
		sb.append("}");
		sb.append(super.toString());
		return sb.toString();
	}
	@Override
	public final void u(Object obj) {
		View view = (View) obj;
		super.y(view);
	}
}
