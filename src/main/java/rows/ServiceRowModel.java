/*
 * Epoxy model for a table row whose item is a ServiceTime and whose click callback takes that
 * item. Each setter calls onMutation before writing, so the pre-bind and post-bind hooks can
 * report a model that changed after being added. equals and hashCode compare the item by value but
 * the callback only by whether it is set.
 */
package rows;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.dashboard3.ServiceTime;
import app.filters.TableItemModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model of one row of a dashboard table, in the form the Epoxy processor gives a model: the
 * row's service time and its click callback set through setters, equality on the service time.
 */
public final class ServiceRowModel extends TableItemModel implements GeneratedModel<View> {

    public final ServiceRowModel setServiceTime(ServiceTime serviceTime) {
        onMutation();
        this.item = serviceTime;
        return this;
    }

    public final ServiceRowModel setOnRowClick(Function1<? super ServiceTime, Unit> onRowClick) {
        onMutation();
        this.onItemClick = onRowClick;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ServiceRowModel) || !super.equals(other)) {
            return false;
        }
        ServiceRowModel that = (ServiceRowModel) other;
        // Two models with the same item but different non-null callbacks are equal, so replacing
        // only the callback does not count as a change.
        return (item == null ? that.item == null : item.equals(that.item))
                && (onItemClick == null) == (that.onItemClick == null);
    }

    @Override
    public int hashCode() {
        // Matches equals: the callback contributes 1 when set and 0 when null, never its own hash.
        return (super.hashCode() * 31 + (item != null ? item.hashCode() : 0)) * 31 + (onItemClick != null ? 1 : 0);
    }
}
