package app.ui.models;

import app.functions.AppUtils;
import app.support.TextSource;

import com.airbnb.epoxy.x_2;

import java.util.Objects;

/**
 * equals and hashCode add nothing beyond the superclass, so keyLabel and value play no part in
 * them.
 */
public final class KeyValueModel extends KeyValueModelBase implements x_2 {

    @Override
    public void b(Object view, int position) {
        v("The model was changed during the bind call.", position);
    }

    @Override
    public void c(Object view, int position) {
        v("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void e(com.airbnb.epoxy.m_2 epoxyController) {
        epoxyController.addInternal(this);
        f(epoxyController);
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
        // Cannot fail, because the instanceof check above already excluded null.
        Objects.requireNonNull(that);
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // As in the other generated models, these zeros only scale the result: hash =
        // super.hashCode() × 923521, wrapping on int overflow.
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
    public com.airbnb.epoxy.r_2 n(long id) {
        super.n(id);
        return this;
    }

    @Override
    public void u(Object view) {
    }

    public KeyValueModel(TextSource keyLabel, String value) {
        super(keyLabel, value);
    }
}
