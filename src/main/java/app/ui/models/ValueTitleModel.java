/*
 * Epoxy model for a title line that keys equality and hashing on valueTitle, besides the inherited
 * state. At bind time it checks that the title has not changed since the model was added to a
 * controller. withTitleId gives a fixed id to callers that build through ValueTitleModelBuilder.
 */
package app.ui.models;

import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy Model of Title
 */

public final class ValueTitleModel extends ValueTitleModelBase implements GeneratedModel, ValueTitleModelBuilder {

    public ValueTitleModel(String valueTitle) {
        super(valueTitle);
    }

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
        if (!(other instanceof ValueTitleModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        ValueTitleModelBase that = (ValueTitleModel) other;
        String valueTitle = this.valueTitle;
        if (valueTitle != null ? !valueTitle.equals(that.valueTitle) : that.valueTitle != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The zero steps reduce to super's hash times 31^5, plus the title's hash. A null title
        // adds 0, so with super's hash 1 the result is 28629151.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        String valueTitle = this.valueTitle;
        return result + (valueTitle != null ? valueTitle.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ValueTitleModel_{valueTitle=").append(valueTitle).append("}").append(super.toString()).toString();
    }

    @Override
    public final void unbind(final android.view.View object) {
        super.unbind(object);
    }

    /**
     * Every model built through this method gets the same string id. A controller should hold at
     * most one such title, since Epoxy expects ids to be unique among its models.
     */
    public final ValueTitleModelBuilder withTitleId() {
        id("title");
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
}
