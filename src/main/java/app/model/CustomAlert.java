/*
 * Carries an alert's title and message as an immutable Parcelable value object, with equality and
 * hash over both strings and a parcel layout of title then message.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import static app.util.UiHelpers.areEqual;
import static app.util.UiHelpers.requireNonNullParam;

public final class CustomAlert implements Parcelable {

    public static final Creator<CustomAlert> CREATOR = new CustomAlertCreator();

    public final String title;
    public final String message;

    public static final class CustomAlertCreator implements Creator<CustomAlert> {

        @Override
        public final CustomAlert createFromParcel(Parcel parcel) {
            requireNonNullParam(parcel, "parcel");
            // Reads title then message, the order writeToParcel writes them; swapping either side
            // would exchange the two fields.
            return new CustomAlert(parcel.readString(), parcel.readString());
        }

        @Override
        public final CustomAlert[] newArray(int size) {
            return new CustomAlert[size];
        }

    }

    public CustomAlert(String title, String message) {
        super();
        // Both strings are checked non-null here, which lets hashCode call their methods directly.
        requireNonNullParam(title, "title");
        requireNonNullParam(message, "message");
        this.title = title;
        this.message = message;
    }

    public final String toString() {
        return "CustomAlert(title=" + title + ", message=" + message + ')';
    }

    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if ((other instanceof CustomAlert) == false) {
            return false;
        }

        CustomAlert customAlert = (CustomAlert) other;

        if (!areEqual(title, customAlert.title)) {
            return false;
        }

        if (!areEqual(message, customAlert.message)) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        // Equals 31*title.hashCode() + message.hashCode(), built from the same two fields that
        // equals compares.
        return message.hashCode() + (title.hashCode() * 31);
    }

    public final void writeToParcel(Parcel out, int flags) {
        requireNonNullParam(out, "out");
        out.writeString(title);
        out.writeString(message);
    }

}
