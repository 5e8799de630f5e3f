/*
 * Predicate that returns true only for RadioButton values; CheckableRadioGroup uses it to find the
 * buttons in a removed subtree and detach their listeners.
 */
package app.ui.radio;

import android.widget.RadioButton;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RadioButtonRemovedFilter extends Lambda implements Function1 {

    public static final RadioButtonRemovedFilter INSTANCE = new RadioButtonRemovedFilter();

    public RadioButtonRemovedFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return value instanceof RadioButton;
    }
}
