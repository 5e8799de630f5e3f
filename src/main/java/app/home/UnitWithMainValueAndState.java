/*
 * Bundles a unit with its optional formatted main value, alarm state and GPS position as a
 * Parcelable value object, so it can be passed between Android components. writeToParcel and the
 * CREATOR handle the fields in the same order, and equality covers all four fields.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import app.functions.AppUtils;
import app.model.AlarmState;
import app.model.FormattedValue;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

public final class UnitWithMainValueAndState implements Parcelable {
    public static final Parcelable.Creator<UnitWithMainValueAndState> CREATOR;
    public final ComapUnit unit;
    /**
     * The only field that may be null; the constructor checks the other three.
     */
    public final FormattedValue mainValue;
    public final AlarmState unitState;
    public final GPSPosition gpsPosition;

    @Override
    public final int describeContents() {
        return 0;
    }

    public UnitWithMainValueAndState(final ComapUnit unit, final FormattedValue mainValue, final AlarmState unitState, final GPSPosition gpsPosition) {
        super();
        UiHelpers.requireNonNullParam(unit, "unit");
        UiHelpers.requireNonNullParam(unitState, "unitState");
        UiHelpers.requireNonNullParam(gpsPosition, "gpsPosition");
        this.unit = unit;
        this.mainValue = mainValue;
        this.unitState = unitState;
        this.gpsPosition = gpsPosition;
    }

    @Override
    public String toString() {
        return AppUtils.newBuilder("UnitWithMainValueAndState(unit=").append(this.unit).append(", mainValue=")
                .append(this.mainValue).append(", unitState=").append(this.unitState).append(", gpsPosition=")
                .append(this.gpsPosition).append(')').toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnitWithMainValueAndState)) {
            return false;
        }
        final UnitWithMainValueAndState that = (UnitWithMainValueAndState) o;
        // unitState is an enum, so identity comparison is enough.
        return UiHelpers.areEqual(this.unit, that.unit) && UiHelpers.areEqual(this.mainValue, that.mainValue)
                && this.unitState == that.unitState && UiHelpers.areEqual(this.gpsPosition, that.gpsPosition);
    }

    @Override
    public int hashCode() {
        // Each field folds in with factor 31; only mainValue is null-guarded, matching the
        // constructor's checks.
        return ((this.unit.hashCode() * 31 + (this.mainValue == null ? 0 : this.mainValue.hashCode())) * 31 + this.unitState.hashCode()) * 31 + this.gpsPosition.hashCode();
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        UiHelpers.requireNonNullParam(parcel, "out");
        this.unit.writeToParcel(parcel, flags);
        // A 0 or 1 marker precedes mainValue so the reader knows whether to parse one; e.g. a null
        // value writes only 0 and the state name follows directly.
        if (this.mainValue == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.mainValue.writeToParcel(parcel, flags);
        }
        // The state is written by enum name, so a parcel holding a name that AlarmState no longer
        // has fails in valueOf with IllegalArgumentException.
        parcel.writeString(this.unitState.name());
        this.gpsPosition.writeToParcel(parcel, flags);
    }

    static {
        CREATOR = new Parcelable.Creator<UnitWithMainValueAndState>() {
            @Override
            public UnitWithMainValueAndState[] newArray(final int size) {
                return new UnitWithMainValueAndState[size];
            }

            @Override
            public UnitWithMainValueAndState createFromParcel(final Parcel parcel) {
                UiHelpers.requireNonNullParam(parcel, "parcel");
                // Arguments are evaluated left to right, which keeps the reads in write order:
                // unit, marker and optional value, state name, position.
                return new UnitWithMainValueAndState(ComapUnit.CREATOR.createFromParcel(parcel), (FormattedValue) ((parcel.readInt() == 0) ? null : FormattedValue.CREATOR.createFromParcel(parcel)), AlarmState.valueOf(parcel.readString()), GPSPosition.CREATOR.createFromParcel(parcel));
            }
        };
    }
}
