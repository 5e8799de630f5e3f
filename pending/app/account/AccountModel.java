package app.account;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.x_2;

import functions.Action;
import app.util.types.Unit;

/**
 * Epoxy model for one account row.
 */
public final class AccountModel extends AccountModelBase
        implements x_2, AccountModelBuilder {

    public AccountModel(Account2 account, boolean checked, Action<Unit> onClick) {
        super(account, checked, onClick);
    }

    @Override
    public final AccountModelBuilder setFilter(CharSequence type) {
        this.o(type);
        return this;
    }

    /**
     * Adds this model to the controller before calling f.
     */
    @Override
    public final void e(EpoxyController controller) {
        controller.addInternal(this);
        f(controller);
    }

    /**
     * b and c differ only in the message passed to v.
     */
    @Override
    public final void b(Object obj, int i) {
        this.v("The model was changed during the bind call.", i);
    }

    @Override
    public final void c(Object obj, int i) {
        v("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void u(Object object) {
        super.bindView((View) object);
    }

    /**
     * Returns this so the call can be chained as r_2.
     */
    @Override
    public final r_2 n(long id) {
        super.n(id);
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
        // The four zero steps still multiply by 31, so later fields keep their positions in the
        // hash.
        int result = super.hashCode();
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
        // onClick adds only whether it is present. A new callback instance therefore does not make
        // the model differ.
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
        if (!super.equals(o)) {
            return false;
        }

        AccountModel that = (AccountModel) o;

        if ((account != null ? !account.equals(that.account) : that.account != null)) {
            return false;
        }
        if (checked != that.checked) {
            return false;
        }
        // Matches hashCode: only the nullness of onClick is compared, not the callback itself.
        return (onClick == null) == (that.onClick == null);

    }

}
