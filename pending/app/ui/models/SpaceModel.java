package app.ui.models;

import com.airbnb.epoxy.x_2;

/**
 * Epoxy Model of Space, with height in dp
 */

public final class SpaceModel extends SpaceModelBase implements x_2 {

    @Override
    public final void b(Object object, int position) {
        v("The model was changed during the bind call.", position);
    }

    @Override
    public final void c(Object object, int position) {
        v("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void e(com.airbnb.epoxy.m_2 controller) {
        controller.addInternal(this);
        f(controller);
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
        // heightDp is the only field compared beyond super's state, so a model whose height
        // changed compares unequal to its old copy.
        return heightDp == that.heightDp;
    }

    @Override
    public final int hashCode() {
        // heightDp is added last with no further multiply. With an equal super hash, heights 16
        // and 24 give hashes 8 apart.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + heightDp;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SpaceModel_{heightDp=").append(heightDp).append("}").append(super.toString()).toString();
    }

    @Override
    public final com.airbnb.epoxy.r_2 n(long id) {
        super.n(id);
        return this;
    }

    /**
     * The space view is a plain View whose only state is the layout params set in g.
     */
    @Override
    public final void u(Object object) {
        // nothing to release on unbind
    }

}
