package app.filters;

import android.view.View;

import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.x_2;

import app.functions.AppUtils;

/**
 * Declares no fields of its own, so two dividers are equal exactly when super.equals says so.
 */
public final class DividerModelBuilder extends DividerModel implements x_2 {
    @Override
    public final void b(Object obj, int i) {
        v("The model was changed during the bind call.", i);
    }

    @Override
    public final void c(Object obj, int i) {
        v("The model was changed between being added to the controller " + "and being bound.", i);
    }

    @Override
    public final void e(m_2 modelCollector) {
        modelCollector.addInternal(this);
        f(modelCollector);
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
        // Adds only constants to super.hashCode(), which keeps the hash consistent with equals.
        return (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    @Override
    public final String toString() {
        return AppUtils.newStringBuilder("TableDividerModel_{}").append(super.toString()).toString();
    }

    @Override
    public final void u(Object obj) {
        super.unbindView((View) obj);
    }

    @Override
    public final r_2 n(long id) {
        super.n(id);
        return this;
    }
}
