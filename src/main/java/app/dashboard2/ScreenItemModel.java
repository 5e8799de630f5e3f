/*
 * Concrete Epoxy model for a screen row. It adds an id setter, a background color setter, debug
 * checks around binding, and value equality. equals and hashCode compare the title, the background
 * color, and only whether onClick is present, so a changed click lambda on its own does not make
 * two models unequal.
 */
package app.dashboard2;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ScreenItemModel extends ScreenItemBaseModel implements GeneratedModel, ScreenItemModelBuilder {
    public ScreenItemModel(String title, Function0<Unit> onClick) {
        super(title, onClick);
    }

    @Override
    public final EpoxyModel id(long id) {
        // The base stores the id, and this model is returned so calls can be chained.
        super.id(id);
        return this;
    }

    public final ScreenItemModelBuilder setBackgroundColor(Integer color){
        // onMutation runs before the write, so a change made after the model was added to a
        // controller can be detected.
        onMutation();
        backgroundColor = color;
        return this;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        View holder = (View) obj;
        // Checks that binding did not change the model, and reports the given message if it did.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
        View holder = (View) obj;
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

        if(!(other instanceof ScreenItemModel)) {
            return false;
        }

        if(!super.equals(other)) {
            return false;
        }

        ScreenItemBaseModel other2 = (ScreenItemModel) other;

        if(title != null ? !title.equals(other2.title) : other2.title != null) {
            return false;
        }
        // Only the presence of onClick counts, so any two non-null callbacks match here.
        if((onClick==null) != (other2.onClick==null)) {
            return false;
        }

        if(backgroundColor != null ? !backgroundColor.equals(other2.backgroundColor) : other2.backgroundColor != null) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Each constant zero term only multiplies the running value by 31. For example, a base
        // hash of 1 becomes 923521 after these four steps, before the title is mixed in.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // Adds 1 for any non-null onClick, which matches equals comparing only presence.
        result = 31 * result + (onClick != null ? 1 : 0);
        result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "ScreenItemModel_{"
                + "title=" + title
                + ", backgroundColor=" + backgroundColor
                + "}"
                + super.toString();
    }

    @Override
    public final void unbind(View view) {
        super.unbind(view);
    }
}
