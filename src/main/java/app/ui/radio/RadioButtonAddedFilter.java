/*
 * Predicate that returns true only for RadioButton values; CheckableRadioGroup uses it to pick out
 * the buttons in a newly added child subtree.
 */
package app.ui.radio;

import android.widget.RadioButton;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RadioButtonAddedFilter extends Lambda implements Function1 {
    public static final RadioButtonAddedFilter INSTANCE = new RadioButtonAddedFilter();

    public RadioButtonAddedFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return value instanceof RadioButton;
    }

}
