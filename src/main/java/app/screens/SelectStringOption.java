/*
 * Builds the state update for picking one entry of a string list. The current StringListValueType
 * is replaced by one with the same values and the new selection, and the definition's title and
 * original value are kept.
 */
package app.screens;

import app.screens.ValueType.StringListValueType;
import app.util.UiHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SelectStringOption extends Lambda implements Function1 {
    public final String selectedOption;

    public SelectStringOption(String selectedOption) {
        super(1);
        this.selectedOption = selectedOption;
    }

    public final Object invoke(Object obj) {
        ScreenData screenData = (ScreenData) obj;
        UiHelpers.requireNonNullParam(screenData, "$this$updateState");
        ValueDefinition valueDefinition = screenData.valueDefinition;
        if (valueDefinition == null) {
            return screenData;
        }
        String option = this.selectedOption;
        // Requires the definition to hold a StringListValueType; any other type makes the cast
        // throw ClassCastException.
        List<String> values = ((StringListValueType) valueDefinition.type).values;
        UiHelpers.requireNonNullParam(values, "values");
        UiHelpers.requireNonNullParam(option, "selectedValue");
        // The boolean slot that SelectNumberChoice fills from isValid() is always false here.
        return ScreenData.copy(screenData, false, null, ValueDefinition.copyWithType(valueDefinition, new StringListValueType(values, option)), false, 11);
    }
}
