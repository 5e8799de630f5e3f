/*
 * Epoxy model for a read-only row that shows a label beside a string value; building and binding
 * the view come from KeyValueModelBase. It adds the bind-time checks that the model was not
 * changed after being added. Its equals and hashCode add no comparison of keyLabel or value to the
 * parent's.
 */
package app.ui.models;

import app.functions.AppUtils;
import app.support.TextSource;

import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

public final class KeyValueModel extends KeyValueModelBase implements GeneratedModel {

    @Override
    public void handlePostBind(Object view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof KeyValueModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        KeyValueModel that = (KeyValueModel) o;
        Objects.requireNonNull(that);
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        return result;
    }

    @Override
    public String toString() {
        return AppUtils.newBuilder("KeyValueModel_{}").append(super.toString()).toString();
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(final Object view) {
    }

    /**
     * value is checked for null in KeyValueModelBase; keyLabel is used only when bind resolves it.
     */
    public KeyValueModel(TextSource keyLabel, String value) {
        super(keyLabel, value);
    }
}
