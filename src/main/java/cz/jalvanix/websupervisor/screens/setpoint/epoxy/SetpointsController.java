/*
 * Builds the Epoxy list for editing one ValueDefinition: spacing and a title first, then input
 * models chosen by the value's type, then a divider and key-value footer rows. A string list
 * becomes one radio per option, a number becomes low-limit, optional custom-value and high-limit
 * radios plus a text field, and a plain string becomes a single text field. Every click or edit
 * goes through a small inner handler class that forwards to one of the three constructor
 * callbacks. The controller keeps no edit state of its own, so the shown selection changes only
 * when new data arrives and the models are rebuilt.
 */
package cz.jalvanix.websupervisor.screens.setpoint.epoxy;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.TypedEpoxyController;

import numbers.NumberUtils;

import cz.jalvanix.websupervisor4.R;

import app.model.ColorPreferences;

import kotlin.jvm.functions.Function1;

import app.ui.models.DividerModel;
import app.ui.models.KeyValueModel;
import app.ui.models.RadioModel;
import app.ui.models.SpaceModel;
import app.ui.models.TextInputModel;
import app.ui.models.ValueTitleModel;

import kotlin.jvm.internal.Lambda;

import app.screens.ValueDefinition;
import app.screens.ValueType;

import app.support.TextSource;

import kotlin.Unit;

import app.util.UiHelpers;

public final class SetpointsController extends TypedEpoxyController<ValueDefinition> {

    private final Context context;
    private final ColorPreferences colors;

    private final Function1<String, Unit> onStringValueChanged;
    private final Function1<String, Unit> onStringListOptionChanged;
    private final Function1<ValueType.NumberValueType.NumberChoice, Unit> onNumberValueChanged;

    public SetpointsController(
            Context context,
            ColorPreferences colors,
            Function1<? super String, Unit> onStringValueChanged,
            Function1<? super String, Unit> onStringListOptionChanged,
            Function1<? super ValueType.NumberValueType.NumberChoice, Unit> onNumberValueChanged
    ) {
        UiHelpers.requireNonNullParam(context, "context");
        UiHelpers.requireNonNullParam(colors, "colors");
        UiHelpers.requireNonNullParam(onStringValueChanged, "onStringValueChanged");
        UiHelpers.requireNonNullParam(onStringListOptionChanged, "onStringListOptionChanged");
        UiHelpers.requireNonNullParam(onNumberValueChanged, "onNumberValueChanged");

        this.context = context;
        this.colors = colors;

        // The casts drop the `? super` bounds so that invoke can be called with the exact argument
        // types. A callback that accepts a supertype still accepts these arguments.
        this.onStringValueChanged = (Function1<String, Unit>) onStringValueChanged;
        this.onStringListOptionChanged = (Function1<String, Unit>) onStringListOptionChanged;
        this.onNumberValueChanged = (Function1<ValueType.NumberValueType.NumberChoice, Unit>) onNumberValueChanged;
    }

    @Override
    public void buildModels(ValueDefinition data) {
        // With null data no models are added, and the list is left empty.
        if (data == null) {
            return;
        }

        addHeaderModels(data);

        ValueType type = data.type;

        // A type that matches none of these branches still gets the header and footer rows.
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
        // Each spacer needs its own id so that Epoxy can tell the two models apart when it diffs a
        // rebuild.
        topSpace.id("space_1");
        add(topSpace);

        ValueTitleModel titleModel = new ValueTitleModel(data.title);
        titleModel.withTitleId();
        add(titleModel);

        EpoxyModel<View> bottomSpace = new SpaceModel();
        bottomSpace.id("space_2");
        add(bottomSpace);
    }

    private void addFooterModels(ValueDefinition data) {
        DividerModel divider = new DividerModel();
        divider.divider();
        add(divider);

        ValueType type = data.type;
        if (type instanceof ValueType.NumberValueType) {
            // The range row shows "low..high". For example, limits 10 and 50 appear as "10..50",
            // with each number formatted by formatNumber to decimalPlaces.
            String lowLimit = NumberUtils.formatNumber(((ValueType.NumberValueType) type).lowLimit, ((ValueType.NumberValueType) type).decimalPlaces);
            String highLimit = NumberUtils.formatNumber(((ValueType.NumberValueType) data.type).highLimit, ((ValueType.NumberValueType) data.type).decimalPlaces);
            EpoxyModel<?> rangeModel = new KeyValueModel(new TextSource.Resource(R.string.setpoints_range), lowLimit + ".." + highLimit);
            rangeModel.id("range");
            add(rangeModel);
        }

        // The original value row is added for every type, after the optional range row.
        EpoxyModel<?> originalValueModel = new KeyValueModel(new TextSource.Resource(R.string.setpoints_original_value), data.originalValue);
        originalValueModel.id("original value");
        add(originalValueModel);
    }

    private void addStringListModels(ValueType.StringListValueType type) {
        for (String option : type.values) {
            // The option is checked when areEqual finds it equal to selectedValue. Its text is
            // also its id, so two options with the same text get the same id.
            RadioModel optionModel = new RadioModel(colors, option, UiHelpers.areEqual(type.selectedValue, option), new ListOptionClickHandler(option));
            optionModel.id(option);
            add(optionModel);
        }
    }

    private void addNumberModels(ValueType.NumberValueType type) {
        // Low limit
        String lowLimitText = context.getString(R.string.setpoints_low_limit, NumberUtils.formatNumber(type.lowLimit, type.decimalPlaces));
        // If getString returns null this fails, using the given text as the message.
        UiHelpers.requireNotNullMessage(lowLimitText, "context.getString(R.stri\u2026rmat(type.decimalPlaces))");
        EpoxyModel<?> lowLimitModel = new RadioModel(
                colors,
                lowLimitText,
                (type.selectedValue instanceof ValueType.NumberValueType.NumberChoice.LowLimitChoice),
                new LowLimitChangeHandler()
        );
        lowLimitModel.id("low_limit");
        add(lowLimitModel);

        String minCustomString = NumberUtils.formatNumber(type.minCustomValue, type.decimalPlaces);
        String maxCustomString = NumberUtils.formatNumber(type.maxCustomValue, type.decimalPlaces);

        // The custom row appears only when the limits differ and low < minCustom < maxCustom <
        // high holds strictly. With low 0, min 1, max 99 and high 100 it is shown. With min 0, or
        // max 100, it is left out, and so is the text field below.
        if (type.lowLimit != type.highLimit && type.minCustomValue > type.lowLimit
                && type.minCustomValue < type.maxCustomValue && type.maxCustomValue < type.highLimit) {
            // Custom value
            String customValueText = context.getString(R.string.setpoints_custom_value, minCustomString + ".." + maxCustomString);
            UiHelpers.requireNotNullMessage(customValueText, "context.getString(R.stri\u2026mValue..$maxCustomValue\")");
            EpoxyModel<?> customValueModel = new RadioModel(
                    colors,
                    customValueText,
                    (type.selectedValue instanceof ValueType.NumberValueType.NumberChoice.CustomNumberChoice),
                    new CustomValueChangeHandler(type)
            );
            customValueModel.id("custom_value");
            add(customValueModel);

            ValueType.NumberValueType.NumberChoice selectedChoice = type.selectedValue;
            // The text field exists only while a custom choice is selected. Its error text is set
            // only when type.isValid() is false, and otherwise it is null.
            if (selectedChoice instanceof ValueType.NumberValueType.NumberChoice.CustomNumberChoice) {
                String hint = context.getString(R.string.setpoints_hint_custom_value);
                String error = type.isValid() ? null : context.getString(R.string.setpoints_custom_value_invalid);
                UiHelpers.requireNotNullMessage(hint, "getString(R.string.setpoints_hint_custom_value)");
                // The field starts from the selected choice's text, and each edit comes back
                // through CustomValueTextHandler as a new CustomNumberChoice.
                TextInputModel inputModel = new TextInputModel(
                        colors,
                        ((ValueType.NumberValueType.NumberChoice.CustomNumberChoice) selectedChoice).value,
                        72,
                        hint,
                        error,
                        true,
                        new CustomValueTextHandler()
                );
                inputModel.customValueInput();
                add(inputModel);
            }
        }

        // High limit
        String highLimitText = context.getString(R.string.setpoints_high_limit, NumberUtils.formatNumber(type.highLimit, type.decimalPlaces));
        UiHelpers.requireNotNullMessage(highLimitText, "context.getString(R.stri\u2026rmat(type.decimalPlaces))");
        EpoxyModel<?> highLimitModel = new RadioModel(
                colors,
                highLimitText,
                (type.selectedValue instanceof ValueType.NumberValueType.NumberChoice.HighLimitChoice),
                new HighLimitChangeHandler()
        );
        highLimitModel.id("high_limit");
        add(highLimitModel);
    }

    private void addStringModels(ValueType.StringValueType data) {
        String hint = context.getString(R.string.setpoints_hint_string_value);
        UiHelpers.requireNotNullMessage(hint, "context.getString(R.stri\u2026points_hint_string_value)");
        // The plain string field takes the current value, has no error text, and reports edits
        // through StringValueChangeHandler.
        TextInputModel inputModel = new TextInputModel(
                colors,
                data.value,
                16,
                hint,
                null,
                false,
                new StringValueChangeHandler()
        );
        inputModel.customValueInput();
        add(inputModel);

        EpoxyModel<View> space = new SpaceModel();
        space.id("space_string");
        add(space);
    }

    /**
     * Passes each edited text straight to onStringValueChanged and fails on a null text.
     */
    private final class StringValueChangeHandler extends Lambda<Unit> implements Function1<String, Unit> {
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
     * The checked flag is ignored. Any click reports the option captured when the model was built.
     */
    private final class ListOptionClickHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {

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
     * Selecting the low-limit radio reports the shared LowLimitChoice instance, whatever the
     * checked flag is.
     */
    private final class LowLimitChangeHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
        public LowLimitChangeHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean aBoolean) {
            onNumberValueChanged.invoke(ValueType.NumberValueType.NumberChoice.LowLimitChoice.instance);
            return Unit.INSTANCE;
        }
    }

    /**
     * Wraps each edited text in a new CustomNumberChoice. The text is not parsed or checked here;
     * validity appears only through isValid on the next build.
     */
    private final class CustomValueTextHandler extends Lambda<Unit> implements Function1<String, Unit> {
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
     * Selecting the custom radio restores the lastCustomValue of the type instance captured when
     * the models were built, so the field reopens with that text.
     */
    private final class CustomValueChangeHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {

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

    /**
     * Selecting the high-limit radio reports the shared HighLimitChoice instance.
     */
    private final class HighLimitChangeHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
        public HighLimitChangeHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean aBoolean) {
            onNumberValueChanged.invoke(ValueType.NumberValueType.NumberChoice.HighLimitChoice.instance);
            return Unit.INSTANCE;
        }
    }
}
