/*
 * Epoxy model for blank vertical space whose equality and hash rest on heightDp, besides the
 * inherited state. addTo records the model's state when it joins a controller, and the bind hooks
 * check against that record. heightDp must therefore not change after the model is added.
 */
package app.ui.models;

import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy Model of Space, with height in dp
 */

public final class SpaceModel extends SpaceModelBase implements GeneratedModel {

    @Override
    public final void handlePostBind(Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SpaceModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        SpaceModelBase that = (SpaceModel) other;
        return heightDp == that.heightDp;
    }

    @Override
    public final int hashCode() {
        // The zero steps multiply super's hash by 31^5 before heightDp is added. With equal
        // inherited state, two models' hashes differ by exactly their height difference.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + heightDp;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SpaceModel_{heightDp=").append(heightDp).append("}").append(super.toString()).toString();
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(final Object object) {
        // nothing to release on unbind
    }

}
