/*
 * Epoxy model that builds on ExpandableFilterModel. Its chained setters each call onMutation
 * before writing a field, and its bind hooks check that the model did not change after being
 * added. equals and hashCode compare title, expanded and filters by value, but the two callbacks
 * only by whether they are set.
 */
package app.filters;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.functions.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.support.TextSource;

import app.dashboard3.FilterList;

import java.util.Objects;

public final class ExpandableFilterModelBuilder extends ExpandableFilterModel implements GeneratedModel, ExpandableFilterModelBuilderInterface {
    @Override
    public final ExpandableFilterModelBuilderInterface setExpanded(boolean expanded) {
        // onMutation runs before the write, and it pairs with the validate calls in the bind
        // hooks.
        onMutation();
        this.expanded = expanded;
        return this;
    }

    @Override
    public final ExpandableFilterModelBuilderInterface setFilters(FilterList filters) {
        onMutation();
        this.filters = filters;
        return this;
    }

    @Override
    public final ExpandableFilterModelBuilderInterface setOnFilterClick(Function1 value) {
        onMutation();
        this.onFilterClick = value;
        return this;
    }

    @Override
    public final ExpandableFilterModelBuilderInterface setListener(Function0 action) {
        onMutation();
        this.listener = action;
        return this;
    }

    @Override
    public final ExpandableFilterModelBuilderInterface setTitle(TextSource title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller " + "and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController modelCollector) {
        // The model is registered by super.addTo before the debug validation is added.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExpandableFilterModelBuilder)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ExpandableFilterModelBuilder other = (ExpandableFilterModelBuilder) obj;
        // other cannot be null here, because the instanceof test already returns false for null.
        Objects.requireNonNull(other);
        if (title == null ? other.title != null : !this.title.equals(other.title)) {
            return false;
        }
        if (expanded != other.expanded) {
            return false;
        }
        // The callbacks are compared only by whether they are set, so swapping one lambda for
        // another leaves two models equal, with the same hash.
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
        // After four zero terms come title, expanded (1 or 0), whether listener is set, filters,
        // and whether onFilterClick is set, with each step multiplied by 31; this matches the
        // fields and presence checks that equals uses.
        return (((((((((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (title != null ? title.hashCode() : 0)) * 31) + (expanded ? 1 : 0)) * 31) + (listener != null ? 1 : 0)) * 31) + (filters != null ? filters.hashCode() : 0)) * 31) + (onFilterClick != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints title, expanded and filters but not the callbacks, followed by the base model's
        // string.
        return AppUtils.newBuilder("ExpandableTableModel_{title=").append(title).append(", expanded=").append(expanded)
                .append(", filters=").append(filters).append("}").append(super.toString()).toString();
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
