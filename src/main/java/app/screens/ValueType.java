/*
 * Models the kinds of input a value screen can offer: free text, one pick from a list of strings,
 * a number with a low, high or custom choice, or none. The three kinds that carry data have final
 * fields and are compared by those fields, so updates build new instances. NumberValueType also
 * decides whether its current choice is acceptable. NumberChoice is modelled the same way, with
 * two stateless singletons for the limits and one class holding custom text.
 */
package app.screens;

import app.functions.AppUtils;
import app.util.UiHelpers;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public interface ValueType {

    /**
     * Free text as typed; the constructor rejects a null value.
     */
    public static final class StringValueType implements ValueType {
        public final String value;

        public StringValueType(String value) {
            UiHelpers.requireNonNullParam(value, "value");
            this.value = value;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StringValueType)) {
                return false;
            }
            StringValueType stringValueType = (StringValueType) obj;
            if (!UiHelpers.areEqual(this.value, stringValueType.value)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.value.hashCode();
        }

        public final String toString() {
            StringBuilder newBuilder = AppUtils.newBuilder("String(value=");
            newBuilder.append(this.value);
            newBuilder.append(')');
            return newBuilder.toString();
        }
    }

    /**
     * A list of allowed strings with the current selection. The constructor checks neither field
     * for null.
     */
    public static final class StringListValueType implements ValueType {
        public final List<String> values;
        public final String selectedValue;

        public StringListValueType(List<String> values, String selectedValue) {
            this.values = values;
            this.selectedValue = selectedValue;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StringListValueType)) {
                return false;
            }
            StringListValueType stringListValueType = (StringListValueType) obj;
            if (!UiHelpers.areEqual(this.values, stringListValueType.values)) {
                return false;
            }
            if (!UiHelpers.areEqual(this.selectedValue, stringListValueType.selectedValue)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Mixes selectedValue with values times 31, the same two fields that equals compares.
            return this.selectedValue.hashCode() + (this.values.hashCode() * 31);
        }

        public final String toString() {
            StringBuilder newBuilder = AppUtils.newBuilder("StringList(values=");
            newBuilder.append(this.values);
            newBuilder.append(", selectedValue=");
            newBuilder.append(this.selectedValue);
            newBuilder.append(')');
            return newBuilder.toString();
        }
    }

    /**
     * Holds the scaled limits, the decimal places, the current choice, the remembered custom text
     * and the inclusive bounds a custom entry must fall within.
     */
    public static final class NumberValueType implements ValueType {
        public final double lowLimit;
        public final double highLimit;
        public final int decimalPlaces;
        public final NumberChoice selectedValue;
        public final String lastCustomValue;
        public final double minCustomValue;
        public final double maxCustomValue;

        public NumberValueType(double lowLimit, double highLimit, int decimalPlaces, NumberChoice selectedValue,
                String lastCustomValue, double minCustomValue, double maxCustomValue) {
            this.lowLimit = lowLimit;
            this.highLimit = highLimit;
            this.decimalPlaces = decimalPlaces;
            this.selectedValue = selectedValue;
            this.lastCustomValue = lastCustomValue;
            this.minCustomValue = minCustomValue;
            this.maxCustomValue = maxCustomValue;
        }

        /**
         * Limit choices are valid as they stand. A custom choice is valid only when its text
         * parses as a number between minCustomValue and maxCustomValue inclusive.
         */
        public final boolean isValid() {
            NumberChoice choice = this.selectedValue;
            if (choice instanceof NumberChoice.LowLimitChoice || choice instanceof NumberChoice.HighLimitChoice) {
                return true;
            }
            if (!(choice instanceof NumberChoice.CustomNumberChoice)) {
                // Any other NumberChoice implementation is rejected with
                // NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
            // A custom value may use a decimal comma
            Double parsed = StringsKt.toDoubleOrNull(((NumberChoice.CustomNumberChoice) choice).value.replace(",", "."));
            // For example, with bounds 0.1 and 6553.4, "12,5" parses as 12.5 and is valid; "0"
            // falls below the lower bound and "abc" gives null, so both are invalid.
            return parsed != null && parsed.doubleValue() >= this.minCustomValue && parsed.doubleValue() <= this.maxCustomValue;
        }

        /**
         * Folds each field in with factor 31, in the order that equals compares them. Each double
         * is hashed from its bit pattern with the upper and lower 32 bits XORed, as
         * Double.hashCode does, and lastCustomValue is mixed in through AppUtils.hashMix.
         */
        public final int hashCode() {
            long lowLimitBits = Double.doubleToLongBits(this.lowLimit);
            long highLimitBits = Double.doubleToLongBits(this.highLimit);
            int hash = (((int) (lowLimitBits ^ lowLimitBits >>> 32) * 31
                    + (int) (highLimitBits ^ highLimitBits >>> 32)) * 31 + this.decimalPlaces) * 31;
            int withChoice = (this.selectedValue.hashCode() + hash) * 31;
            int withCustom = AppUtils.hashMix(this.lastCustomValue, withChoice, 31);
            long minBits = Double.doubleToLongBits(this.minCustomValue);
            long maxBits = Double.doubleToLongBits(this.maxCustomValue);
            return (withCustom + (int) (minBits ^ minBits >>> 32)) * 31
                    + (int) (maxBits >>> 32 ^ maxBits);
        }

        public final String toString() {
            return AppUtils.newBuilder("Number(lowLimit=").append(this.lowLimit).append(", highLimit=").append(this.highLimit)
                    .append(", decimalPlaces=").append(this.decimalPlaces).append(", selectedValue=").append(this.selectedValue)
                    .append(", lastCustomValue=").append(this.lastCustomValue).append(", minCustomValue=").append(this.minCustomValue)
                    .append(", maxCustomValue=").append(this.maxCustomValue).append(')').toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NumberValueType)) {
                return false;
            }
            NumberValueType numberValueType = (NumberValueType) obj;
            if (!UiHelpers.areEqual(this.lowLimit, numberValueType.lowLimit)) {
                return false;
            }
            if (!UiHelpers.areEqual(this.highLimit, numberValueType.highLimit)) {
                return false;
            }
            if (this.decimalPlaces != numberValueType.decimalPlaces) {
                return false;
            }
            if (!UiHelpers.areEqual(this.selectedValue, numberValueType.selectedValue)) {
                return false;
            }
            if (!UiHelpers.areEqual(this.lastCustomValue, numberValueType.lastCustomValue)) {
                return false;
            }
            if (!UiHelpers.areEqual(this.minCustomValue, numberValueType.minCustomValue)) {
                return false;
            }
            if (!UiHelpers.areEqual(this.maxCustomValue, numberValueType.maxCustomValue)) {
                return false;
            }
            return true;
        }

        /**
         * The three choices a number input can hold.
         */
        public interface NumberChoice {

            /**
             * Has no equals override, so NumberValueType.equals matches it by identity; use
             * instance rather than a new object.
             */
            public static final class LowLimitChoice implements NumberChoice {
                public static final LowLimitChoice instance = new LowLimitChoice();
            }

            /**
             * Compared by identity like LowLimitChoice, so only instance should be used.
             */
            public static final class HighLimitChoice implements NumberChoice {
                public static final HighLimitChoice instance = new HighLimitChoice();
            }

            /**
             * Keeps the entered text as written, with a comma or a dot. Parsing happens only in
             * isValid.
             */
            public static final class CustomNumberChoice implements NumberChoice {
                public final String value;

                public CustomNumberChoice(String value) {
                    UiHelpers.requireNonNullParam(value, "value");
                    this.value = value;
                }

                public final boolean equals(Object obj) {
                    if (this == obj) {
                        return true;
                    }
                    if (!(obj instanceof CustomNumberChoice)) {
                        return false;
                    }
                    CustomNumberChoice customNumberChoice = (CustomNumberChoice) obj;
                    if (UiHelpers.areEqual(this.value, customNumberChoice.value)) {
                        return true;
                    }
                    return false;
                }

                public final int hashCode() {
                    return this.value.hashCode();
                }

                public final String toString() {
                    StringBuilder newBuilder = AppUtils.newBuilder("Custom(value=");
                    newBuilder.append(this.value);
                    newBuilder.append(')');
                    return newBuilder.toString();
                }
            }
        }
    }

    /**
     * Marks a value the screen cannot edit. ValueDefinitionLoader picks it for types other than
     * string and number, or when no object matches.
     */
    public static final class NoValueType implements ValueType {
        public static final NoValueType instance = new NoValueType();
    }
}
