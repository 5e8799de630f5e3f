/*
 * Concrete Epoxy model for an account row. It adds Epoxy's generated-model hooks on top of
 * AccountModelBase, adds itself to a controller with debug validation, and checks in the bind
 * hooks that its state has not changed since it was added. Equality and hashing cover the account,
 * the checked flag and only whether onClick is set, so two models with different click actions
 * compare equal.
 */
package app.account;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AccountModel extends AccountModelBase
        implements GeneratedModel, AccountModelBuilder {

    public AccountModel(Account2 account, boolean checked, Function0<Unit> onClick) {
        super(account, checked, onClick);
    }

    @Override
    public final AccountModelBuilder setFilter(CharSequence type) {
        // setFilter only sets the Epoxy id from the given text, so the value becomes the model's
        // identity within the controller.
        this.id(type);
        return this;
    }

    /**
     * Adds this model to the controller before the debug validation.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * handlePostBind and handlePreBind differ only in the message passed to the validation.
     */
    @Override
    public final void handlePostBind(Object obj, int i) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void unbind(View object) {
        super.unbind(object);
    }

    /**
     * Returns this so the call can be chained as EpoxyModel.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AccountModel_{"
                + "account=" + account
                + ", checked=" + checked
                + "}"
                + super.toString();
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Each zero step only multiplies the running result by 31 and mixes in no field.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (account != null
                ? account.hashCode()
                : 0);
        result = 31 * result + (checked
                ? 1
                : 0);
        // onClick contributes only 1 or 0, which matches equals, where only the presence of a
        // callback is compared.
        result = 31 * result + (onClick != null
                ? 1
                : 0);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AccountModel)) {
            return false;
        }
        // The superclass comparison runs first, so the base model's own state must also match.
        if (!super.equals(o)) {
            return false;
        }

        AccountModel that = (AccountModel) o;

        // Null-safe comparison: two null accounts match, but a null and a non-null account do not.
        if ((account != null ? !account.equals(that.account) : that.account != null)) {
            return false;
        }
        if (checked != that.checked) {
            return false;
        }
        return (onClick == null) == (that.onClick == null);

    }

}
