package cz.jalvanix.websupervisor.screens.setpoint.epoxy;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.TypedEpoxyController;

import common.NumberUtils;

import cz.jalvanix.websupervisor4.R;

import app.model.ColorPreferences;

import functions.ValueCallback;

import app.ui.models.DividerModel;
import app.ui.models.KeyValueModel;
import app.ui.models.RadioModel;
import app.ui.models.SpaceModel;
import app.ui.models.TextInputModel;
import app.ui.models.ValueTitleModel;

import runtime.Lambda;

import app.screens.ValueDefinition;
import app.screens.ValueType;

import app.support.TextSource;

import app.util.types.Unit;

import app.util.UiHelpers;

/**
 * Turns one ValueDefinition into a flat list of rows: a header, a body chosen by the value type,
 * then a footer. The list is rebuilt from scratch on every buildModels call.
 */
public final class SetpointsController extends TypedEpoxyController<ValueDefinition> {

    private final Context context;
    private final ColorPreferences colors;

    private final ValueCallback<String, Unit> onStringValueChanged;
    private final ValueCallback<String, Unit> onStringListOptionChanged;
    private final ValueCallback<ValueType.NumberValueType.NumberChoice, Unit> onNumberValueChanged;

    public SetpointsController(
            Context context,
            ColorPreferences colors,
            ValueCallback<? super String, Unit> onStringValueChanged,
            ValueCallback<? super String, Unit> onStringListOptionChanged,
            ValueCallback<? super ValueType.NumberValueType.NumberChoice, Unit> onNumberValueChanged
    ) {
        UiHelpers.requireNonNullParam(context, "context");
        UiHelpers.requireNonNullParam(colors, "colors");
        UiHelpers.requireNonNullParam(onStringValueChanged, "onStringValueChanged");
        UiHelpers.requireNonNullParam(onStringListOptionChanged, "onStringListOptionChanged");
        UiHelpers.requireNonNullParam(onNumberValueChanged, "onNumberValueChanged");

        this.context = context;
        this.colors = colors;

        // A callback that accepts a supertype of String (or of NumberChoice) can always be invoked
        // with the narrower type. These unchecked casts only narrow the declared type of the
        // stored field.
        this.onStringValueChanged = (ValueCallback<String, Unit>) onStringValueChanged;
        this.onStringListOptionChanged = (ValueCallback<String, Unit>) onStringListOptionChanged;
        this.onNumberValueChanged = (ValueCallback<ValueType.NumberValueType.NumberChoice, Unit>) onNumberValueChanged;
    }

    @Override
    public void buildModels(ValueDefinition data) {
        // Null data builds no models, so the list shows nothing.
        if (data == null) {
            return;
        }

        addHeaderModels(data);

        // A type outside these three branches still gets its header and footer, with no body rows
        // between them.
        ValueType type = data.type;

        if (type instanceof ValueType.StringListValueType) {
            addStringListModels((ValueType.StringListValueType) type);
        } else if (type instanceof ValueType.NumberValueType) {
            addNumberModels((ValueType.NumberValueType) type);
        } else if (type instanceof ValueType.StringValueType) {
            addStringModels((ValueType.StringValueType) type);
        }

        addFooterModels(data);
    }

    private void addHeaderModels(ValueDefinition data) {
        EpoxyModel<View> topSpace = new SpaceModel();
        topSpace.o("space_1");
        add(topSpace);

        ValueTitleModel titleModel = new ValueTitleModel(data.title);
        titleModel.A();
        add(titleModel);

        EpoxyModel<View> bottomSpace = new SpaceModel();
        bottomSpace.o("space_2");
        add(bottomSpace);
    }

    private void addFooterModels(ValueDefinition data) {
        DividerModel divider = new DividerModel();
        divider.A();
        add(divider);

        ValueType type = data.type;
        if (type instanceof ValueType.NumberValueType) {
            // The range reads low, "..", high, both formatted with the type's decimalPlaces. For
            // example, formatted limits "0" and "100" show as "0..100".
            String lowLimit = NumberUtils.formatNumber(((ValueType.NumberValueType) type).lowLimit, ((ValueType.NumberValueType) type).decimalPlaces);
            String highLimit = NumberUtils.formatNumber(((ValueType.NumberValueType) data.type).highLimit, ((ValueType.NumberValueType) data.type).decimalPlaces);
            EpoxyModel<?> rangeModel = new KeyValueModel(new TextSource.Resource(R.string.setpoints_range), lowLimit + ".." + highLimit);
            rangeModel.o("range");
            add(rangeModel);
        }

        // The original value row is added for every value type, after the range row if there is
        // one.
        EpoxyModel<?> originalValueModel = new KeyValueModel(new TextSource.Resource(R.string.setpoints_original_value), data.originalValue);
        originalValueModel.o("original value");
        add(originalValueModel);
    }

    private void addStringListModels(ValueType.StringListValueType type) {
        // Each option string is its own model key, so every entry in values must be unique.
        for (String option : type.values) {
            // The handler is bound to this option. Tapping the radio reports the option, even if
            // it is already selected.
            RadioModel optionModel = new RadioModel(colors, option, UiHelpers.areEqual(type.selectedValue, option), new ListOptionClickHandler(option));
            optionModel.setKey(option);
            add(optionModel);
        }
    }

    private void addNumberModels(ValueType.NumberValueType type) {
        // Low limit
        String lowLimitText = context.getString(R.string.setpoints_low_limit, NumberUtils.formatNumber(type.lowLimit, type.decimalPlaces));
        UiHelpers.requireNotNullMessage(lowLimitText, "context.getString(R.stri\u2026rmat(type.decimalPlaces))");
        EpoxyModel<?> lowLimitModel = new RadioModel(
                colors,
                lowLimitText,
                (type.selectedChoice instanceof ValueType.NumberValueType.NumberChoice.LowLimitChoice),
                new LowLimitChangeHandler()
        );
        lowLimitModel.o("low_limit");
        add(lowLimitModel);

        String minCustomString = NumberUtils.formatNumber(type.minCustomValue, type.decimalPlaces);
        String maxCustomString = NumberUtils.formatNumber(type.maxCustomValue, type.decimalPlaces);

        // All four bounds are strict. With limits 0..100, custom bounds 1..99 show the custom row,
        // but 0..99 or 1..100 hide it. Equal limits also hide it. While hidden, a selected
        // CustomNumberChoice gets no input field either.
        if (type.lowLimit != type.highLimit && type.minCustomValue > type.lowLimit
                && type.minCustomValue < type.maxCustomValue && type.maxCustomValue < type.highLimit) {
            // Custom value
            String customValueText = context.getString(R.string.setpoints_custom_value, minCustomString + ".." + maxCustomString);
            UiHelpers.requireNotNullMessage(customValueText, "context.getString(R.stri\u2026mValue..$maxCustomValue\")");
            EpoxyModel<?> customValueModel = new RadioModel(
                    colors,
                    customValueText,
                    (type.selectedChoice instanceof ValueType.NumberValueType.NumberChoice.CustomNumberChoice),
                    new CustomValueChangeHandler(type)
            );
            customValueModel.o("custom_value");
            add(customValueModel);

            // The input field appears only while the custom choice is selected. It sits directly
            // under the custom radio and above the high limit row.
            ValueType.NumberValueType.NumberChoice selectedChoice = type.selectedChoice;
            if (selectedChoice instanceof ValueType.NumberValueType.NumberChoice.CustomNumberChoice) {
                String hint = context.getString(R.string.setpoints_hint_custom_value);
                // A null error means no error is shown. The message appears only when isValid() is
                // false.
                String error = type.isValid() ? null : context.getString(R.string.setpoints_custom_value_invalid);
                UiHelpers.requireNotNullMessage(hint, "getString(R.string.setpoints_hint_custom_value)");
                TextInputModel inputModel = new TextInputModel(
                        colors,
                        ((ValueType.NumberValueType.NumberChoice.CustomNumberChoice) selectedChoice).value,
                        72,
                        hint,
                        error,
                        true,
                        new CustomValueTextHandler()
                );
                inputModel.A();
                add(inputModel);
            }
        }

        // High limit
        String highLimitText = context.getString(R.string.setpoints_high_limit, NumberUtils.formatNumber(type.highLimit, type.decimalPlaces));
        UiHelpers.requireNotNullMessage(highLimitText, "context.getString(R.stri\u2026rmat(type.decimalPlaces))");
        EpoxyModel<?> highLimitModel = new RadioModel(
                colors,
                highLimitText,
                (type.selectedChoice instanceof ValueType.NumberValueType.NumberChoice.HighLimitChoice),
                new HighLimitChangeHandler()
        );
        highLimitModel.o("high_limit");
        add(highLimitModel);
    }

    private void addStringModels(ValueType.StringValueType data) {
        String hint = context.getString(R.string.setpoints_hint_string_value);
        UiHelpers.requireNotNullMessage(hint, "context.getString(R.stri\u2026points_hint_string_value)");
        TextInputModel inputModel = new TextInputModel(
                colors,
                data.value,
                16,
                hint,
                null,
                false,
                new StringValueChangeHandler()
        );
        inputModel.A();
        add(inputModel);

        EpoxyModel<View> space = new SpaceModel();
        space.o("space_string");
        add(space);
    }

    /**
     * Forwards each edit of the plain string field unchanged.
     */
    private final class StringValueChangeHandler extends Lambda implements ValueCallback<String, Unit> {
        public StringValueChangeHandler() {
            super(1);
        }

        @Override
        public Unit invoke(String text) {
            UiHelpers.requireNonNullParam(text, "it");
            onStringValueChanged.invoke(text);
            return Unit.INSTANCE;
        }
    }

    /**
     * The checked flag is ignored. Only the bound option is reported.
     */
    private final class ListOptionClickHandler extends Lambda implements ValueCallback<Boolean, Unit> {

        private final String option;

        public ListOptionClickHandler(String option) {
            super(1);
            this.option = option;
        }

        @Override
        public Unit invoke(Boolean isChecked) {
            onStringListOptionChanged.invoke(option);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reports the shared LowLimitChoice instance, whatever the checked flag is.
     */
    private final class LowLimitChangeHandler extends Lambda implements ValueCallback<Boolean, Unit> {
        public LowLimitChangeHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean aBoolean) {
            onNumberValueChanged.invoke(ValueType.NumberValueType.NumberChoice.LowLimitChoice.INSTANCE);
            return Unit.INSTANCE;
        }
    }

    /**
     * Every keystroke reports a new CustomNumberChoice holding the raw text. Range checks happen
     * only through isValid() on the next build.
     */
    private final class CustomValueTextHandler extends Lambda implements ValueCallback<String, Unit> {
        public CustomValueTextHandler() {
            super(1);
        }

        @Override
        public Unit invoke(String value) {
            UiHelpers.requireNonNullParam(value, "it");
            onNumberValueChanged.invoke(new ValueType.NumberValueType.NumberChoice.CustomNumberChoice(value));
            return Unit.INSTANCE;
        }
    }

    /**
     * Selecting the custom radio starts from lastCustomValue. That value is read when the radio is
     * tapped, from the type captured at build time.
     */
    private final class CustomValueChangeHandler extends Lambda implements ValueCallback<Boolean, Unit> {

        private final ValueType.NumberValueType valueType;

        public CustomValueChangeHandler(ValueType.NumberValueType valueType) {
            super(1);
            this.valueType = valueType;
        }

        @Override
        public Unit invoke(Boolean aBoolean) {
            onNumberValueChanged.invoke(new ValueType.NumberValueType.NumberChoice.CustomNumberChoice(valueType.lastCustomValue));
            return Unit.INSTANCE;
        }
    }

    private final class HighLimitChangeHandler extends Lambda implements ValueCallback<Boolean, Unit> {
        public HighLimitChangeHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean aBoolean) {
            onNumberValueChanged.invoke(ValueType.NumberValueType.NumberChoice.HighLimitChoice.INSTANCE);
            return Unit.INSTANCE;
        }
    }
}
