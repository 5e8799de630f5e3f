/*
 * Epoxy model for a radio row that adds equality, hashing and mutation checks on top of
 * ToggleItemModel, which holds the title, checked state and change callback. addTo registers the
 * model and records its state. The pre- and post-bind hooks then compare the current state with
 * that record. equals and hashCode must therefore cover every field that bind shows.
 */
package app.ui.models;

import app.model.ColorPreferences;

import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy Model of Radio selector, see {@link ToggleItemModel}
 */
public final class RadioModel extends ToggleItemModel implements GeneratedModel, RadioModelBuilder {

    /**
     * @param text title
     * @param isChecked starting check state
     * @param changeCallback called on change
     */
    public RadioModel(ColorPreferences setting, String text, boolean isChecked, Function1<? super Boolean, Unit> changeCallback) {
        super(setting, text, isChecked, changeCallback);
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

    /**
     * Equality covers the title and checked state but only whether a callback is present. Two
     * radios holding different lambdas compare equal, so swapping the lambda alone is not seen as
     * a change.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RadioModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        ToggleItemModel that = (RadioModel) other;
        String text = this.title;
        if (text != null ? !text.equals(that.title) : that.title != null) {
            return false;
        }
        if (checked != that.checked) {
            return false;
        }
        return (callback == null) == (that.callback == null);
    }

    @Override
    public final int hashCode() {
        // The zero steps reduce to super*31^7 + title*31^2 + checked*31 + callbackFlag. With
        // super's hash 0, no title, checked true and a callback set, this gives 31 + 1 = 32.
        int result = super.hashCode() * 31;
        String text = this.title;
        return ((((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (text != null ? text.hashCode() : 0)) * 31 + (checked ? 1 : 0))
                * 31 + (callback != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("RadioModel_{text=").append(title).append(", checked=").append(checked).append("}").append(super.toString())
                .toString();
    }

    @Override
    public final void unbind(final android.view.View object) {
        super.unbind(object);
    }

    @Override
    public final RadioModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
}
