/*
 * Epoxy model for the small dashboard cell. Setters record a mutation before replacing the cell or
 * click callback, and the pre- and post-bind hooks check the model stayed unchanged since it was
 * added. Equality and hashing use the cell and just the presence of a callback.
 */
package app.ui.card;

import android.view.View;

import app.dashboard.model.DashboardCell;
import app.functions.AppUtils;

import kotlin.jvm.functions.Function1;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

public final class DashboardSmallCellModel extends CardModel implements GeneratedModel, DashboardSmallCellModelBuilder {
    @Override
    public final void handlePostBind(Object obj, int i) {
        View view = (View) obj;
        // Epoxy throws with this message if bind itself altered the model.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        View view = (View) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(View obj) {
        super.unbind(obj);
    }

    // region DashboardSmallCellModelBuilder

    public final DashboardSmallCellModelBuilder cell(DashboardCell dashboardCell) {
        // Calling onMutation first lets Epoxy refuse changes once the model sits in a controller.
        onMutation();
        this.cell = dashboardCell;
        return this;
    }

    public final DashboardSmallCellModelBuilder onClick(Function1 valueCallback) {
        onMutation();
        this.clickCallback = valueCallback;
        return this;
    }

    // endregion DashboardSmallCellModelBuilder

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DashboardSmallCellModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DashboardSmallCellModel dashboardSmallCellModel = (DashboardSmallCellModel) obj;
        Objects.requireNonNull(dashboardSmallCellModel);
        DashboardCell dashboardCell = this.cell;
        if (dashboardCell != null) {
            if (!dashboardCell.equals(dashboardSmallCellModel.cell)) {
                return false;
            }
        } else if (dashboardSmallCellModel.cell != null) {
            return false;
        }
        // Only presence matters here, so models holding different non-null click lambdas still
        // compare equal and replacing only the handler triggers no update.
        if ((this.clickCallback != null) != (dashboardSmallCellModel.clickCallback != null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This equals super.hashCode() * 31^5, since the zero terms add nothing. For example,
        // super hash 2, cell hash 5 and no callback give (57258302 + 5) * 31 + 0 = 1775007517.
        int hashCode = (((((super.hashCode() * 31) + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        DashboardCell dashboardCell = this.cell;
        return ((hashCode + (dashboardCell != null ? dashboardCell.hashCode() : 0)) * 31) + (this.clickCallback != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The text shows the cell and then the superclass string; the callback is not included.
        StringBuilder n = AppUtils.newBuilder("DashboardSmallCellModel_{cell=");
        n.append(this.cell);
        n.append("}");
        n.append(super.toString());
        return n.toString();
    }

    public DashboardSmallCellModel() {
        // Type 1, like any non-zero type, makes CardModel build the portrait holder.
        super(1);
    }
}
