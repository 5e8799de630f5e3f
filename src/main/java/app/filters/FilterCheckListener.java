/*
 * Passes a radio group's newly checked id to the model's onFilterClick, ignoring -1.
 */
package app.filters;

import kotlin.jvm.functions.Function1;

import app.ui.radio.CheckableRadioGroup;

import kotlin.Unit;

import app.util.UiHelpers;

public final class FilterCheckListener implements CheckableRadioGroup.OnCheckedIdChangeListener {

    /**
     * The model is read on each change, so the current onFilterClick is used.
     */
    public final ExpandableFilterModel outer;

    @Override
    public final void onCheckedIdChanged(int i) {
        // The value -1 is the one bindHolder passes to check() to clear the group, and it is never
        // forwarded.
        if (i != -1) {
            Function1<? super Integer, Unit> onFilterClick = this.outer.onFilterClick;
            if (onFilterClick == null) {
                UiHelpers.throwNotInitialized("onFilterClick");
                return;
            }
            onFilterClick.invoke(i);
        }
    }

    public FilterCheckListener(ExpandableFilterModel model) {
        this.outer = model;
    }
}
