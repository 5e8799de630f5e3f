/*
 * Shared styling function for radio buttons. It sets 26 dp of left padding, 12 dp of top and
 * bottom padding, and an 18 sp text size, converting each dp value with the button's own context.
 * It keeps no state, so the single INSTANCE serves all buttons.
 */
package app.ui.models;

import android.content.Context;
import android.widget.RadioButton;

import app.util.UiHelpers;
import kotlin.Unit;

import org.jetbrains.anko.DimensionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.CustomViewPropertiesKt;

public final class RadioButtonStyler extends Lambda implements Function1 {
    public static final RadioButtonStyler INSTANCE = new RadioButtonStyler();

    public RadioButtonStyler() {
        // Arity 1 for Kotlin's Lambda base, matching Function1.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        RadioButton button = (RadioButton) obj;
        UiHelpers.requireNonNullParam(button, "$this$acmeRadioButton");
        Context ctx = button.getContext();
        UiHelpers.checkNotNullState(ctx, "context");
        CustomViewPropertiesKt.setLeftPadding(button, DimensionsKt.dip(ctx, 26));
        Context ctx2 = button.getContext();
        UiHelpers.checkNotNullState(ctx2, "context");
        CustomViewPropertiesKt.setVerticalPadding(button, DimensionsKt.dip(ctx2, 12));
        button.setTextSize(18.0F);
        // Returns Unit so the styler fits the Function1 signature.
        return Unit.INSTANCE;
    }
}
