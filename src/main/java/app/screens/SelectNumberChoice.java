/*
 * Builds the state update for picking a number choice. It swaps the selected choice inside the
 * current NumberValueType, keeps its limits and decimal places, and recomputes the validity flag
 * from NumberValueType.isValid. The instance is a one-argument function over ScreenData, the shape
 * that ValueDefinitionViewModel.updateState invokes on the current state.
 */
package app.screens;

import app.screens.ValueType.NumberValueType;
import app.screens.ValueType.NumberValueType.NumberChoice;
import app.screens.ValueType.NumberValueType.NumberChoice.CustomNumberChoice;
import app.util.UiHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectNumberChoice extends Lambda implements Function1 {
    public final NumberChoice selectedChoice;

    public SelectNumberChoice(NumberChoice selectedChoice) {
        super(1);
        this.selectedChoice = selectedChoice;
    }

    /**
     * Returns the input unchanged when there is no value definition yet. Otherwise the
     * definition's type must be a NumberValueType, or the cast throws ClassCastException.
     */
    public final Object invoke(Object obj) {
        ScreenData screenData = (ScreenData) obj;
        UiHelpers.requireNonNullParam(screenData, "$this$updateState");
        ValueDefinition valueDefinition = screenData.valueDefinition;
        if (valueDefinition == null) {
            return screenData;
        }
        NumberChoice selectedValue = this.selectedChoice;
        NumberValueType numberValueType = (NumberValueType) valueDefinition.type;
        CustomNumberChoice numberChoice;
        if (selectedValue instanceof CustomNumberChoice) {
            numberChoice = (CustomNumberChoice) selectedValue;
        } else {
            numberChoice = null;
        }
        // Only a custom choice overwrites the remembered text. For example, lastCustomValue "5"
        // stays "5" after choosing the low limit, while choosing Custom("7,5") makes it "7,5".
        String customValue = numberValueType.lastCustomValue;
        if (numberChoice != null) {
            String choiceValue = numberChoice.value;
            if (choiceValue != null) {
                customValue = choiceValue;
            }
        }
        double lowLimit = numberValueType.lowLimit;
        double highLimit = numberValueType.highLimit;
        int decimalPlaces = numberValueType.decimalPlaces;
        double minValue = numberValueType.minCustomValue;
        double maxValue = numberValueType.maxCustomValue;
        UiHelpers.requireNonNullParam(selectedValue, "selectedValue");
        UiHelpers.requireNonNullParam(customValue, "lastCustomValue");
        NumberValueType newValueType = new NumberValueType(lowLimit, highLimit, decimalPlaces, selectedValue, customValue, minValue, maxValue);
        ValueDefinition definition = ValueDefinition.copyWithType(valueDefinition, newValueType);
        // The definition keeps its title and original value. The boolean passed here comes from
        // isValid, so a custom "7,5" with bounds 0.1 to 6553.4 yields true.
        return ScreenData.copy(screenData, false, null, definition, newValueType.isValid(), 3);
    }
}
