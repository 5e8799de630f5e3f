package app.ui.radio;

import android.widget.RadioButton;

import callbacks.ValueCallback;

import runtime.ArityLambda;

/**
 * Predicate for FilteredSequence that keeps only RadioButton views from an added subtree.
 */
public final class RadioButtonAddedFilter extends ArityLambda implements ValueCallback {
    public static final RadioButtonAddedFilter INSTANCE = new RadioButtonAddedFilter();

    public RadioButtonAddedFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return value instanceof RadioButton;
    }

}
