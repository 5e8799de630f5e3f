package app.ui.models;

import android.content.Context;
import android.widget.RadioButton;

import app.util.UiHelpers;
import app.util.types.Unit;

import dimens.DimenUtils;

import functions.ValueCallback;

import lambdas.Lambda;

import viewprops.NumberUtils;

/**
 * Stateless styler shared through INSTANCE. It sets 26 dp left padding, 12 dp vertical padding and
 * 18 sp text, the default unit for setTextSize(float).
 */
public final class RadioButtonStyler extends Lambda implements ValueCallback {
    public static final RadioButtonStyler INSTANCE = new RadioButtonStyler();

    public RadioButtonStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        RadioButton button = (RadioButton) obj;
        UiHelpers.requireNonNullParam(button, "$this$acmeRadioButton");
        Context ctx = button.getContext();
        UiHelpers.checkNotNullState(ctx, "context");
        NumberUtils.setLeftPadding(button, DimenUtils.dip(ctx, 26));
        Context ctx2 = button.getContext();
        UiHelpers.checkNotNullState(ctx2, "context");
        NumberUtils.setVerticalPadding(button, DimenUtils.dip(ctx2, 12));
        button.setTextSize(18.0F);
        // Returns Unit so the styler fits the ValueCallback signature.
        return Unit.INSTANCE;
    }
}
