/*
 * Turns one emission of the unit detail resource into the screen's state. An empty resource gives
 * the same copy as SetLoading and a failed one records its error. A loaded snapshot is searched
 * for the communication object whose GUID equals the view model's wscoId. From that object's
 * format description and the view model's initial value, the code derives a title, the original
 * text and a ValueType (string, string list, number or none), and returns a fresh ScreenData
 * holding them.
 */
package app.screens;

import app.domain.UnitSnapshot;
import app.model.FormattedValue;
import app.model.Resource;
import app.screens.ValueType.NoValueType;
import app.screens.ValueType.NumberValueType;
import app.screens.ValueType.NumberValueType.NumberChoice;
import app.screens.ValueType.NumberValueType.NumberChoice.CustomNumberChoice;
import app.screens.ValueType.NumberValueType.NumberChoice.HighLimitChoice;
import app.screens.ValueType.NumberValueType.NumberChoice.LowLimitChoice;
import app.screens.ValueType.StringListValueType;
import app.screens.ValueType.StringValueType;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.CommunicationObject;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.model.ValueFormatDescription;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import numbers.NumberUtils;

import kotlin.collections.EmptyList;

public final class ValueDefinitionLoader extends Lambda implements Function1 {
    public final Resource<UnitSnapshot> result;
    public final ValueDefinitionViewModel viewModel;

    public ValueDefinitionLoader(Resource<UnitSnapshot> result, ValueDefinitionViewModel viewModel) {
        super(1);
        this.result = result;
        this.viewModel = viewModel;
    }

    /**
     * Any resource other than Empty, Failed or Loaded leaves the state as it is.
     */
    public final Object invoke(Object obj) {
        CommunicationObject communicationObject;
        ValueFormatDescription valueFormatDescription;
        Value value;
        List<String> stringList;
        ValueType valueType;
        String unitText;
        ScreenData screenData = (ScreenData) obj;
        UiHelpers.requireNonNullParam(screenData, "$this$updateState");
        Resource<UnitSnapshot> resource = this.result;
        if (resource instanceof Resource.Empty) {
            return ScreenData.copy(screenData, true, null, null, false, 14);
        }
        if (resource instanceof Resource.Failed) {
            return ScreenData.copy(screenData, false, ((Resource.Failed) resource).error, null, false, 12);
        }
        if (!(resource instanceof Resource.Loaded)) {
            return screenData;
        }
        ValueDefinitionViewModel valueDefinitionViewModel = this.viewModel;
        UnitSnapshot unitDetail = (UnitSnapshot) ((Resource.Loaded) resource).data;
        // A linear search that stops at the first match. When no GUID matches, communicationObject
        // stays null and every type test below fails, giving NoValueType.
        Iterator<CommunicationObject> it = unitDetail.unit.getWsCommunicationObjects().iterator();
        while (true) {
            if (!it.hasNext()) {
                communicationObject = null;
                break;
            }
            CommunicationObject next = it.next();
            if (UiHelpers.areEqual(next.getGuid(), valueDefinitionViewModel.wscoId)) {
                communicationObject = next;
                break;
            }
        }
        // The unit text comes from the initial value's U field, trimmed; a missing initial value,
        // value or U field leaves it null.
        FormattedValue unitSource = valueDefinitionViewModel.initialValue;
        if (unitSource == null || (value = unitSource.value) == null) {
            unitText = null;
        } else {
            String unitName = value.getU();
            if (unitName == null) {
                unitText = null;
            } else {
                unitText = StringsKt.trim(unitName).toString();
            }
        }
        StringBuilder sb = new StringBuilder();
        String name;
        if (communicationObject == null || (valueFormatDescription = communicationObject.getValueFormatDescription()) == null) {
            name = null;
        } else {
            name = valueFormatDescription.getName();
        }
        // The unit is bracketed only when non-empty. For example, name Temperature with unit " °C
        // " gives "Temperature [°C]", while an empty unit leaves "Temperature " with its trailing
        // space.
        String title = sb.append(name).append(' ').append(unitText == null || unitText.length() == 0 ? "" : "[" + unitText + "]").toString();
        FormattedValue originalSource = valueDefinitionViewModel.initialValue;
        String originalValue = null;
        if (originalSource != null) {
            originalValue = originalSource.formatValue();
        }
        // A missing initial value or a null formatted result becomes the empty string, so the
        // original value passed on from here is not null, as copyWithType later requires.
        if (originalValue == null) {
            originalValue = "";
        }
        String stringValue = "";
        // A string value with a null or empty list of allowed strings becomes free text, prefilled
        // from the initial value's SV field or empty.
        if (UiHelpers.areEqual(communicationObject != null ? communicationObject.getWsvType() : null, "WSVT_String") && ((stringList = communicationObject.getValueFormatDescription().getStringList()) == null || stringList.isEmpty())) {
            FormattedValue stringSource = valueDefinitionViewModel.initialValue;
            Value value2 = stringSource != null ? stringSource.value : null;
            if (value2 != null) {
                stringValue = value2.getSv();
            }
            valueType = new StringValueType(stringValue == null ? "" : stringValue);
        } else {
            // A string value with a non-empty list becomes a selection among those strings. The
            // selection starts from the SV field as given, whether or not that text appears in the
            // list.
            if (UiHelpers.areEqual(communicationObject != null ? communicationObject.getWsvType() : null, "WSVT_String") && (stringList = communicationObject.getValueFormatDescription().getStringList()) != null && !stringList.isEmpty()) {
                List<String> values = communicationObject.getValueFormatDescription().getStringList();
                if (values == null) {
                    values = EmptyList.INSTANCE;
                }
                FormattedValue listSource = valueDefinitionViewModel.initialValue;
                Value value3 = listSource != null ? listSource.value : null;
                if (value3 != null) {
                    stringValue = value3.getSv();
                }
                valueType = new StringListValueType(values, stringValue == null ? "" : stringValue);
            } else {
                // Number values carry limits, decimal places and a choice. Any other type, or no
                // matching object, falls to NoValueType.
                if (UiHelpers.areEqual(communicationObject != null ? communicationObject.getWsvType() : null, "WSVT_Number")) {
                    int decimalPlaces = communicationObject.getValueFormatDescription().getDecimalPlaces();
                    Double lowLimit = communicationObject.getValueFormatDescription().getLowLimit();
                    double highLimit = 0.0d;
                    double lowLimitValue = lowLimit == null ? 0.0d : lowLimit.doubleValue();
                    Double hiLimit = communicationObject.getValueFormatDescription().getHiLimit();
                    if (hiLimit != null) {
                        highLimit = hiLimit.doubleValue();
                    }
                    // Without a high limit above the low limit the range falls back to 65535
                    if (highLimit <= lowLimitValue) {
                        highLimit = 65535.0d;
                    }
                    // The scale is one over ten to the power of decimalPlaces. For example, 1
                    // decimal place gives 0.1, so a low limit of 0 and a missing high limit
                    // (falling back to 65535) become 0.0 and about 6553.5.
                    double scale = (1.0d / Math.pow(10.0d, (double) decimalPlaces)) * 1.0d;
                    double scaledLowLimit = lowLimitValue * scale;
                    double scaledHighLimit = highLimit * scale;
                    int decimalPlacesValue = communicationObject.getValueFormatDescription().getDecimalPlaces();
                    FormattedValue numberSource = valueDefinitionViewModel.initialValue;
                    if (numberSource == null) {
                        value = null;
                    } else {
                        value = numberSource.value;
                    }
                    Double valueOfNumber = value == null ? null : value.getNumberValue();
                    NumberChoice numberChoice;
                    // The choice is matched against the unscaled limits after the 65535 fallback,
                    // so with low limit 0 a raw value of 0 selects LowLimitChoice. Any other
                    // number becomes a custom choice with its formatted text, and no number gives
                    // an empty custom choice.
                    if (valueOfNumber != null && valueOfNumber.doubleValue() == lowLimitValue) {
                        numberChoice = LowLimitChoice.instance;
                    } else if (valueOfNumber != null && valueOfNumber.doubleValue() == highLimit) {
                        numberChoice = HighLimitChoice.instance;
                    } else {
                        String customValue;
                        if (valueOfNumber == null || (customValue = NumberUtils.formatNumber(valueOfNumber, communicationObject.getValueFormatDescription().getDecimalPlaces())) == null) {
                            customValue = "";
                        }
                        numberChoice = new CustomNumberChoice(customValue);
                    }
                    // The custom text is filled from the initial number even when a limit choice
                    // was picked. SelectNumberChoice keeps this text when a limit is chosen, so it
                    // remains available for a custom entry.
                    FormattedValue lastCustomSource = valueDefinitionViewModel.initialValue;
                    Value value4;
                    Double numberValue;
                    String lastCustomValue;
                    if (lastCustomSource == null || (value4 = lastCustomSource.value) == null || (numberValue = value4.getNumberValue()) == null
                            || (lastCustomValue = NumberUtils.formatNumber(numberValue, communicationObject.getValueFormatDescription().getDecimalPlaces())) == null) {
                        lastCustomValue = "";
                    }
                    // Custom entries are bounded one step inside the raw limits before scaling.
                    // For example, low 0, high 65535 and 1 decimal place give bounds of about 0.1
                    // to 6553.4, which NumberValueType.isValid checks.
                    valueType = new NumberValueType(scaledLowLimit, scaledHighLimit, decimalPlacesValue, numberChoice, lastCustomValue, (scale * (lowLimitValue + 1)), (scale * (highLimit - 1)));
                } else {
                    valueType = NoValueType.instance;
                }
            }
        }
        // A new ScreenData is built rather than a copy of the input, with the first flag false, no
        // error, and true in the slot that SelectNumberChoice fills from isValid().
        ScreenData screenData2 = new ScreenData(false, null, new ValueDefinition(title, valueType, originalValue), true);
        return screenData2;
    }
}
