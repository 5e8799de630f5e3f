package app.ui.models;

import app.epoxy.EpoxyViewModel;
import app.functions.AppUtils;

import com.airbnb.epoxy.x_2;

import java.util.Objects;

/**
 * The divider has no fields of its own, so equality and hashing come from the superclass alone.
 */
public final class DividerModel extends EpoxyViewModel implements x_2, DividerModelBuilder {

    @Override
    public void b(Object view, int position) {
        v("The model was changed during the bind call.", position);
    }

    @Override
    public void c(Object view, int position) {
        v("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns this so builder calls can be chained.
     */
    public DividerModelBuilder divider() {
        this.o("divider");
        return this;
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
        if (!(o instanceof DividerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DividerModel that = (DividerModel) o;
        // Cannot fail, because the instanceof check above already excluded null.
        Objects.requireNonNull(that);
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The four zero terms only scale the result. The hash equals super.hashCode() times 31^4 =
        // 923521, wrapping on int overflow.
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

    @Override
    public com.airbnb.epoxy.r_2 n(long id) {
        super.n(id);
        return this;
    }

    @Override
    public void u(Object view) {
    }
}
