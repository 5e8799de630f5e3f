/*
 * Immutable position value holding latitude, longitude and an int type code, passed between
 * Android components as a Parcelable. In the parcel the type travels as a string: writeToParcel
 * converts it with AppUtils.gpsTypeName and the creator turns it back with
 * AppUtils.gpsTypeOrdinal, so those two conversions must stay inverse. equals and hashCode both
 * cover all three fields.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import app.functions.AppUtils;

public final class GPSPosition implements Parcelable {
    /**
     * Android finds the creator through this public static CREATOR field when it rebuilds
     * instances from a parcel.
     */
    public static final Parcelable.Creator<GPSPosition> CREATOR = new GPSPositionCreator();

    public final double latitude;

    public final double longitude;

    public final int type;

    @Override
    public String toString() {
        return (new StringBuilder())
                .append("GPSPosition(latitude=")
                .append(latitude)
                .append(", longitude=")
                .append(longitude)
                .append(", type=")
                .append(AppUtils.gpsTypeLabel(type))
                .append(")")
                .toString();
    }

    @Override
    public int hashCode() {
        // Each double is folded to an int by XORing the high and low halves of its bits, then the
        // parts are combined as (lat * 31 + lng) * 31 + type. For example, 0.0, 0.0 and type 1
        // give 1.
        long latitudeBits = Double.doubleToLongBits(latitude);
        int result = (int) (latitudeBits ^ latitudeBits >>> 32);
        long longitudeBits = Double.doubleToLongBits(longitude);
        int scaled = result * 31;
        result = (int) (longitudeBits ^ longitudeBits >>> 32);
        result = (scaled + result) * 31;
        return result + Integer.hashCode(type);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GPSPosition) {
                GPSPosition that = (GPSPosition) other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==.
                if (Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0 && type == that.type) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        // Fields are written as latitude, longitude, type, and createFromParcel must read them in
        // this same order.
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeString(AppUtils.gpsTypeName(type));
    }

    public static final class GPSPositionCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readDouble fills latitude and
            // the second fills longitude, matching the write order.
            return new GPSPosition(parcel.readDouble(), parcel.readDouble(), AppUtils.gpsTypeOrdinal(parcel.readString()));
        }

        @Override
        public Object[] newArray(int size) {
            return new GPSPosition[size];
        }
    }


    public GPSPosition(double latitude, double longitude, int type) {
        AppUtils.checkNotNullLogged(type, "type");

        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }
}
