/*
 * Builds the state update for typed free text. The definition's type becomes a StringValueType
 * holding the text, and the title and original value are kept.
 */
package app.screens;

import app.screens.ValueType.StringValueType;
import app.util.UiHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetStringValue extends Lambda implements Function1 {
    public final String value;

    public SetStringValue(String value) {
        super(1);
        this.value = value;
    }

    public final Object invoke(Object obj) {
        ScreenData screenData = (ScreenData) obj;
        UiHelpers.requireNonNullParam(screenData, "$this$updateState");
        ValueDefinition valueDefinition = screenData.valueDefinition;
        // Without a definition there is nothing to edit, so only the other fields are reset. The
        // text must be non-null because the StringValueType constructor checks it.
        if (valueDefinition != null) {
            return ScreenData.copy(screenData, false, null, ValueDefinition.copyWithType(valueDefinition, new StringValueType(this.value)), false, 11);
        }
        return ScreenData.copy(screenData, false, null, null, false, 11);
    }
}
