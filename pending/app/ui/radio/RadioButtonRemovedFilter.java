package app.ui.radio;

import android.widget.RadioButton;

import callbacks.ValueCallback;

import runtime.ArityLambda;

/**
 * Predicate for FilteredSequence that keeps only RadioButton views from a removed subtree.
 */
public final class RadioButtonRemovedFilter extends ArityLambda implements ValueCallback {

    public static final RadioButtonRemovedFilter INSTANCE = new RadioButtonRemovedFilter();

    public RadioButtonRemovedFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return value instanceof RadioButton;
    }
}
