/*
 * Pairs a Value with its format description and an optional type name, and renders it as display
 * text. formatValue tries its cases in a fixed order: the JSON timer type first, then a quality
 * other than 1, then numbers, dates, firmware, and finally raw string plus unit. Instances travel
 * as Parcelables, writing and reading the format, the value and the type string in that same
 * order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import cz.jalvanix.websupervisor.model.JsonTimerObject;
import cz.jalvanix.websupervisor.model.api.model.Firmware;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.model.ValueFormatDescription;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import app.common.NotificationConstants;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;


import kotlin.text.StringsKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import static app.util.UiHelpers.areEqual;
import static app.util.UiHelpers.checkNotNull;
import static app.util.UiHelpers.requireNonNullParam;
import static app.util.UiHelpers.requireNotNullMessage;

public final class FormattedValue implements Parcelable {

    public static final Creator<FormattedValue> CREATOR = new FormattedValueCreator();
    public final ValueFormatDescription valueFormat;
    public final Value value;
    public final String wsvType;

    public static final class FormattedValueCreator implements Creator<FormattedValue> {

        @Override
        public final FormattedValue createFromParcel(Parcel parcel) {

            requireNonNullParam(parcel, "parcel");

            // Must read in the order writeToParcel writes: format description, value, then the
            // nullable type string.
            return new FormattedValue(
                    ValueFormatDescription.CREATOR.createFromParcel(parcel),
                    Value.CREATOR.createFromParcel(parcel),
                    parcel.readString());

        }

        @Override
        public final FormattedValue[] newArray(int size) {
            return new FormattedValue[size];
        }

    }

    public FormattedValue(ValueFormatDescription valueFormat, Value value, String wsvType) {
        super();

        requireNonNullParam(valueFormat, "valueFormat");
        // wsvType is not checked and may be null; equals and hashCode allow for that.
        requireNonNullParam(value, "value");

        this.valueFormat = valueFormat;
        this.value = value;
        this.wsvType = wsvType;

    }

    public final String formatValue() {
        String text;
        // The timer check comes before the quality check, so a timer value is shown even when its
        // quality is not 1.
        if (areEqual(wsvType, "WSVT_JsonTimer")) {
            try {
                Moshi.Builder jsonParserBuilder = new Moshi.Builder();
                JsonAdapter adapter = jsonParserBuilder.build().adapter(JsonTimerObject.class);
                String input = this.value.getSv();
                // A null string becomes an empty one so the adapter receives a String.
                if (input == null) {
                    input = "";
                }
                JsonTimerObject timer = (JsonTimerObject) adapter.fromJson(input);
                // The mode is assigned inside the condition; a null timer or a null mode renders
                // as an empty string.
                if (timer == null || (text = timer.mode) == null) {
                    text = "";
                }
            } catch (Exception e) {

                // Parse failures are logged and recorded, then the text falls back to the same
                // string-plus-unit form as the final branch.
                FirebaseCrashlytics.getInstance().log("Error when parsing WSVT_JsonTimer");
                FirebaseCrashlytics.getInstance().recordException(e);

                StringBuilder sb = new StringBuilder();
                sb.append(value.getSv());
                sb.append(" ");
                sb.append(value.getU());
                text = StringsKt.trim(sb.toString()).toString();
            }
        } else if (this.value.getQ() != 1) {
            NotificationConstants constants = NotificationConstants.instance;
            // Any quality other than 1 shows the shared placeholder instead of the value.
            text = NotificationConstants.emptyValue;
        } else if (this.value.isNumber()) {
            String pattern = "%s %s";

            Double d = this.value.getNv();
            double value;
            if (d != null) {
                value = d.doubleValue();
                // The pattern is built from the decimal places, e.g. 2 gives %.2f, so 3.14159
                // becomes 3.14 with the default locale's separator.
                text = String.format("%." + this.valueFormat.getDecimalPlaces() + "f", value);
            } else {
                text = null;
            }
            Object objs[] = {text, this.value.getU()};
            // Joins number and unit, e.g. 3.14 and V give "3.14 V"; a null number prints as
            // "null", and trim removes the space left when the unit is empty.
            text = String.format(pattern, Arrays.copyOf(objs, 2));
            requireNotNullMessage(text, "format(format, *args)");
            text = StringsKt.trim(text).toString();


        } else if (this.value.isDate()) {
            // Formats in the device's default locale and time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
            text = simpleDateFormat.format(this.value.parseDate());
            requireNotNullMessage(text, "SimpleDateFormat(\"HH:mm:\u2026format(value.parseDate())");

        } else if (this.value.isFirmware()) {

            Firmware firmware = this.value.getFw();
            checkNotNull(firmware);
            text = firmware.format();

        } else {
            // StringBuilder appends null fields as the text "null", e.g. sv "OK" with unit null
            // gives "OK null"; trim drops the trailing space when the unit is empty.
            StringBuilder sb = new StringBuilder();
            sb.append(this.value.getSv());
            sb.append(" ");
            sb.append(this.value.getU());
            text = StringsKt.trim(sb.toString()).toString();

        }
        return text;
    }

    public final String toString() {
        return "FilledValue(valueFormat=" + this.valueFormat + ", value=" + this.value + ", wsvType=" + this.wsvType + ')';
    }


    public final int describeContents() {
        return 0;
    }


    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof FormattedValue)) {
            return false;
        }

        FormattedValue formattedValue = (FormattedValue) other;
        if (!areEqual(this.valueFormat, formattedValue.valueFormat)) {
            return false;
        }

        if (!areEqual(this.value, formattedValue.value)) {
            return false;
        }

        if (!areEqual(this.wsvType, formattedValue.wsvType)) {
            return false;
        }

        return true;
    }


    public final int hashCode() {
        // Mixes value and format with the factor 31, then adds wsvType's hash, or 0 when it is
        // null.
        int hashCode = (this.value.hashCode() + (this.valueFormat.hashCode() * 31)) * 31;

        String str = this.wsvType;
        return hashCode + (str == null ? 0 : str.hashCode());
    }


    public final void writeToParcel(Parcel out, int flags) {
        requireNonNullParam(out, "out");
        this.valueFormat.writeToParcel(out, flags);
        this.value.writeToParcel(out, flags);
        out.writeString(this.wsvType);
    }

}
