/*
 * Concrete Epoxy model for a text input row; view creation and binding come from InputModelBase.
 * It adds the customValueInput id helper and the bind-time checks that the model was not changed
 * after being added. It also defines equals and hashCode over value, hint, left indent, error and
 * keyboard mode. The callback counts only by whether it is set, so swapping one lambda for another
 * leaves the model equal for Epoxy's diffing.
 */
package app.ui.models;

import app.functions.AppUtils;
import app.model.ColorPreferences;
import kotlin.Unit;

import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class TextInputModel extends InputModelBase implements GeneratedModel, TextInputModelBuilder {

    /**
     * Fixed string id; every model built this way gets the same id.
     */
    public TextInputModelBuilder customValueInput() {
        this.id("custom_value_input");
        return this;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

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
        if (!(o instanceof TextInputModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TextInputModel that = (TextInputModel) o;
        Objects.requireNonNull(that);
        if (this.hint != null ? !this.hint.equals(that.hint) : that.hint != null) {
            return false;
        }
        if (this.value != null ? !this.value.equals(that.value) : that.value != null) {
            return false;
        }
        if (this.leftIndentDp != that.leftIndentDp) {
            return false;
        }
        if (this.error != null ? !this.error.equals(that.error) : that.error != null) {
            return false;
        }
        if (this.useNumericKeyboard != that.useNumericKeyboard) {
            return false;
        }
        // Only nullness is compared: two different non-null callbacks pass, while one null and one
        // set fail.
        if ((this.onValueChanged == null) != (that.onValueChanged == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The four zero terms multiply the parent's hash by 31^4 before the fields are mixed in.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (this.value != null ? this.value.hashCode() : 0);
        result = 31 * result + (this.leftIndentDp);
        result = 31 * result + (this.hint != null ? this.hint.hashCode() : 0);
        result = 31 * result + (this.error != null ? this.error.hashCode() : 0);
        result = 31 * result + (this.useNumericKeyboard ? 1 : 0);
        // Matches equals: the callback adds 1 when set and never contributes its own hash.
        result = 31 * result + (this.onValueChanged != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists five fields in braces, leaving out colors and the callback, then appends the
        // parent's text.
        return AppUtils.newBuilder("InputModel_{").append("value=").append(this.value).
                append(", leftIndentDp=").append(this.leftIndentDp).append(", hint=").append(this.hint).append(", " +
                "error=").append(this.error).append(", useNumericKeyboard=").append
                (this.useNumericKeyboard).append("}").append(super.toString())
                .toString();
    }

    @Override
    public void unbind(final android.view.View view) {
        super.unbind(view);
    }

    public TextInputModel(ColorPreferences colors, String value, int leftIndentDp, String hint,
                          String error, boolean useNumericKeyboard,
                          Function1<? super String, Unit> onValueChanged) {
        // All arguments go to InputModelBase, which checks colors and value for null.
        super(colors, value, leftIndentDp, hint, error, useNumericKeyboard, onValueChanged);
    }
}
