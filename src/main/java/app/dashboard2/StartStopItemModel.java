/*
 * Concrete Epoxy model for the start/stop row. It passes its enabled flag and two callbacks to the
 * kind 0 constructor, and adds an id setter, debug checks around binding, and value equality.
 * equals and hashCode compare isEnabled together with the start and stop callbacks stored in data
 * and payload, using the callbacks' own equals, so models built with new callback instances differ
 * unless those callbacks define equality.
 */
package app.dashboard2;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class StartStopItemModel extends ControlItemBaseModel implements GeneratedModel {
    public StartStopItemModel(boolean enabled, Function0<Unit> onStartClick, Function0<Unit> onStopClick) {
        super(enabled,onStartClick,onStopClick);
    }

    @Override
    public final EpoxyModel id(long id) {
        // The base stores the id, and this model is returned so calls can be chained.
        super.id(id);
        return this;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        View holder=(View)obj;
        // Checks that binding did not change the model, and reports the given message if it did.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
        View holder=(View)obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Debug validation runs after the base has added the model to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof StartStopItemModel)) {
            return false;
        }

        if(!super.equals(other)) {
            return false;
        }
        ControlItemBaseModel other2 = (StartStopItemModel) other;

        // isEnabled returns the enabled field, so this compares the two flags directly.
        if(isEnabled() != other2.isEnabled()) {
            return false;
        }
        // For this kind, data holds the start callback and payload the stop callback, so these
        // Function0 casts match what the constructor stored.
        if(((Function0) data != null ? !((Function0) data).equals((Function0) other2.data) : (Function0) other2.data != null)) {
            return false;
        }

        if(((Function0) payload != null ? !((Function0) payload).equals((Function0) other2.payload) : (Function0) other2.payload != null)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // The flag adds 1 or 0. For example, an enabled model with both callbacks null adds 1
        // here, and the two steps after it only multiply by 31.
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + ((Function0) data != null ? ((Function0)data).hashCode() : 0);
        result = 31 * result + ((Function0) payload != null ? ((Function0) payload).hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Only the enabled flag is listed; the callbacks are left out.
        return "StartStopItemModel_{"
                + "enabled=" + isEnabled()
                + "}"
                + super.toString();
    }

    @Override
    public final void unbind(View view) {
        super.unbind(view);
    }
}
