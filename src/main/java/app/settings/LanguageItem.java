/*
 * Holds a title string resource, a code string and a checked flag; instances round-trip through a
 * Parcel via CREATOR and order by the code string.
 */
package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

import app.functions.AppUtils;

import app.util.UiHelpers;

public final class LanguageItem implements Parcelable, Comparable<LanguageItem> {

    /**
     * String resource id that LanguageCheckItem resolves into its title.
     */
    public final int titleRes;
    public final String shortcut;
    public final boolean checked;

    public static final Creator<LanguageItem> CREATOR = new LanguageItemCreator();

    public LanguageItem(int titleRes, String shortcut, boolean checked) {
        this.titleRes = titleRes;
        this.shortcut = shortcut;
        UiHelpers.requireNonNullParam(shortcut, "shortcut");
        this.checked = checked;
    }

    /**
     * Languages sort by their code.
     */
    @Override
    public int compareTo(LanguageItem other) {
        // Plain String order is case-sensitive and ignores titleRes and checked, so equal codes
        // compare as 0 even when equals is false.
        return shortcut.compareTo(other.shortcut);
    }

    @Override
    public int hashCode() {
        // The checked flag adds 1 to the mixed value of shortcut and titleRes.
        return AppUtils.hashMix(shortcut, titleRes * 31, 31) + (checked ? 1 : 0);
    }

    @Override
    public String toString() {
        return AppUtils.appendBoolChar(
                (AppUtils
                        .newBuilder("LanguageItem(titleRes=")
                        .append(titleRes)
                        .append(", shortcut=")
                        .append(shortcut)
                        .append(", isChecked=")), checked, ')');
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LanguageItem)) {
            return false;
        } else {
            LanguageItem item = (LanguageItem) other;
            if (this.titleRes != item.titleRes) {
                return false;
            } else if (!UiHelpers.areEqual(this.shortcut, item.shortcut)) {
                return false;
            } else {
                return this.checked == item.checked;
            }
        }
    }

    public void writeToParcel(Parcel out, int flags) {
        UiHelpers.requireNonNullParam(out, "out");
        // The write order is int, string, int, and createFromParcel must read in exactly this
        // order.
        out.writeInt(titleRes);
        out.writeString(shortcut);
        out.writeInt(checked ? 1 : 0);
    }

    public static final class LanguageItemCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            UiHelpers.requireNonNullParam(parcel, "parcel");
            // Left-to-right argument evaluation makes these reads follow the write order:
            // titleRes, then shortcut, then the flag, where any nonzero int reads as true.
            return new LanguageItem(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0
            );
        }

        @Override
        public Object[] newArray(int i) {
            return new LanguageItem[i];
        }
    }
}
