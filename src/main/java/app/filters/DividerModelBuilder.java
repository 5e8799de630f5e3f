/*
 * Adds Epoxy's generated-model hooks to DividerModel. The bind hooks check that the model was not
 * changed after being added, and addTo registers the model with debug validation. Equality and
 * hashing rest only on the base model, since this class has no fields of its own.
 */
package app.filters;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.functions.AppUtils;

public final class DividerModelBuilder extends DividerModel implements GeneratedModel {
    @Override
    public final void handlePostBind(Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        // Runs before binding, and with handlePostBind it reports, with the given message, any
        // change made after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller " + "and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // Runs after super.addTo, so the model is already registered when debug validation starts.
        addWithDebugValidation(modelCollector);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DividerModelBuilder)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ((DividerModelBuilder) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // The four added terms are zero, so the result is super.hashCode() times 31 to the fourth
        // power (923521), with int overflow wrapping around.
        return (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    @Override
    public final String toString() {
        return AppUtils.newBuilder("TableDividerModel_{}").append(super.toString()).toString();
    }

    @Override
    public final void unbind(View obj) {
        super.unbind(obj);
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this so the call can be chained.
        super.id(id);
        return this;
    }
}
