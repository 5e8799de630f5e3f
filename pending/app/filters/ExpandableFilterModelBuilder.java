package app.filters;

import android.view.View;

import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.x_2;

import app.functions.AppUtils;

import ga.Action;
import ga.ValueCallback;

import app.support.TextSource;

import app.dashboard3.FilterList;

import java.util.Objects;

public final class ExpandableFilterModelBuilder extends ExpandableFilterModel implements x_2, ExpandableFilterModelBuilderInterface {
    @Override
    public final ExpandableFilterModelBuilderInterface setExpanded(boolean expanded) {
        r();
        this.expanded = expanded;
        return this;
    }

    @Override
    public final ExpandableFilterModelBuilderInterface setFilters(FilterList filters) {
        r();
        this.filters = filters;
        return this;
    }

    @Override
    public final ExpandableFilterModelBuilderInterface setOnFilterClick(ValueCallback value) {
        r();
        this.onFilterClick = value;
        return this;
    }

    @Override
    public final ExpandableFilterModelBuilderInterface setListener(Action action) {
        r();
        this.listener = action;
        return this;
    }

    @Override
    public final ExpandableFilterModelBuilderInterface setTitle(TextSource title) {
        r();
        this.title = title;
        return this;
    }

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
        if (!(obj instanceof ExpandableFilterModelBuilder)) {
            return false;
        }
        // title, expanded and filters are compared by value. The two callbacks are compared only
        // by whether they are set, so replacing one callback with another does not count as a
        // model change.
        if (!super.equals(obj)) {
            return false;
        }
        ExpandableFilterModelBuilder other = (ExpandableFilterModelBuilder) obj;
        Objects.requireNonNull(other);
        if (title == null ? other.title != null : !this.title.equals(other.title)) {
            return false;
        }
        if (expanded != other.expanded) {
            return false;
        }
        if ((listener == null) != (other.listener == null)) {
            return false;
        }
        if (filters == null ? other.filters != null : !this.filters.equals(other.filters)) {
            return false;
        }
        return (onFilterClick == null) == (other.onFilterClick == null);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals. The callbacks add only 0 or 1, matching their null-only
        // comparison, so equal models always hash alike.
        return (((((((((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (title != null ? title.hashCode() : 0)) * 31) + (expanded ? 1 : 0)) * 31) + (listener != null ? 1 : 0)) * 31) + (filters != null ? filters.hashCode() : 0)) * 31) + (onFilterClick != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return AppUtils.newStringBuilder("ExpandableTableModel_{title=").append(title).append(", expanded=").append(expanded)
                .append(", filters=").append(filters).append("}").append(super.toString()).toString();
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
