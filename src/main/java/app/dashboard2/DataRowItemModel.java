/*
 * The concrete Epoxy model for DataRowBaseModel. It forwards its constructor arguments and
 * registers for debug validation when added. Both bind hooks check that the model was not changed
 * after being added or during binding. Equality covers the data row, the edit permission, and only
 * whether a click callback is present.
 */
package app.dashboard2;

import app.template.UnitDetailContent;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

public final class DataRowItemModel extends DataRowBaseModel implements GeneratedModel {


	public DataRowItemModel(UnitDetailContent.EditDataRow dataRow, boolean hasEditPermission, Function0<Unit> onClick) {
		super(dataRow, hasEditPermission, onClick);
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// This registration is what gives the validation calls in the two bind hooks below a
		// recorded state to compare against.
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
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, java.lang.Object object, int position) {
		final android.view.View view = (android.view.View) object;
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller " + "and being bound.", position);
	}


	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof DataRowItemModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		DataRowItemModel that = (DataRowItemModel) o;
		if (this.dataRow != null ? !this.dataRow.equals(that.dataRow) : that.dataRow != null) {
			return false;
		}
		if (hasEditPermission != that.hasEditPermission) {
			return false;
		}
		// Only whether onClick is present is compared. A model whose onClick is a different
		// non-null function therefore still compares equal.
		if ((this.onClick == null) != (that.onClick == null)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + (dataRow != null ? dataRow.hashCode() : 0);
		result = 31 * result + (hasEditPermission ? 1 : 0);
		// Hashing mirrors equals: onClick contributes 1 or 0 by presence, so models that compare
		// equal also hash alike.
		result = 31 * result + (this.onClick != null ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		// The text omits onClick.
		return "DataRowItemModel_{" + "dataRow=" + dataRow + ", hasEditPermission=" + hasEditPermission + "}" + super.toString();
	}
}
