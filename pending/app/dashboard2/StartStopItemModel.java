package app.dashboard2;

import android.view.View;

import actions.Action;
import app.util.types.Unit;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.x_2;

/**
 * Epoxy model for the start/stop row (kind 0 of the base model).
 */
public final class StartStopItemModel extends ControlItemBaseModel implements x_2 {
    public StartStopItemModel(boolean enabled, Action<Unit> onStartClick, Action<Unit> onStopClick) {
        super(enabled,onStartClick,onStopClick);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void b(Object obj, int i) {
        View holder=(View)obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void c(Object obj, int i) {
        View holder=(View)obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        controller.addInternal(this);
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

        // Besides the enabled flag, both actions are compared with equals. An action that doesn't
        // override equals matches only itself, so a new instance makes the row rebind.
        if(isEnabled() != other2.isEnabled()) {
            return false;
        }
        if(((Action) data != null ? !((Action) data).equals((Action) other2.data) : (Action) other2.data != null)) {
            return false;
        }

        if(((Action) payload != null ? !((Action) payload).equals((Action) other2.payload) : (Action) other2.payload != null)) {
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
        // Uses the same fields as equals so equal models hash alike.
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + ((Action) data != null ? ((Action)data).hashCode() : 0);
        result = 31 * result + ((Action) payload != null ? ((Action) payload).hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Only the enabled flag is shown; the actions are left out.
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
