/*
 * Epoxy model for a divider row that holds no data of its own. It adds no checks to equals and
 * hashCode beyond the parent's, so two dividers differ only in what EpoxyViewModel compares. Each
 * bind is bracketed by checks that the model was not changed after it was added to a controller.
 */
package app.ui.models;

import app.epoxy.EpoxyViewModel;
import app.functions.AppUtils;
import app.ui.base.LazyContextView;

import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

public final class DividerModel extends EpoxyViewModel implements GeneratedModel, DividerModelBuilder {

    @Override
    public void handlePostBind(Object view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object view, int position) {
        // Runs before binding and raises the given message if the model's state no longer matches
        // its state when it was added. handlePostBind makes the same check after the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Sets the fixed string id "divider", so every divider built this way shares one id. Returning
     * the builder lets calls chain.
     */
    public DividerModelBuilder divider() {
        this.id("divider");
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The controller registers the model first, and only then is the debug validation for the
        // add applied.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DividerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DividerModel that = (DividerModel) o;
        Objects.requireNonNull(that);
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The four zero terms only scale the parent's hash. With a parent hash of 1, the result is
        // 31^4 = 923521.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        return result;
    }

    @Override
    public String toString() {
        return AppUtils.newBuilder("DividerModel_{}").append(super.toString()).toString();
    }

    public DividerModel() {
        super(1);
    }

    // Kind 1: EpoxyViewModel builds the plain divider view itself, so there is no holder to
    // create or bind.
    @Override
    public LazyContextView createHolder(android.view.ViewGroup parent) {
        return null;
    }

    @Override
    public void bindHolder(LazyContextView holder) {
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(final android.view.View view) {
    }
}
