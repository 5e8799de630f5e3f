/*
 * Pairs a TabItem with a checked flag; the pair can be written to a Parcel and rebuilt through
 * CREATOR, and it sorts by tab.
 */
package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

import app.functions.AppUtils;

import app.home.TabItem;

import app.util.UiHelpers;

public final class HomeScreenItem implements Parcelable, Comparable<HomeScreenItem> {
    public final TabItem homeScreen;
    public final boolean checked;

    public static final Creator<HomeScreenItem> CREATOR = new HomeScreenItemCreator();

    public HomeScreenItem(TabItem homeScreen, boolean checked) {
        UiHelpers.requireNonNullParam(homeScreen, "homeScreen");
        this.homeScreen = homeScreen;
        this.checked = checked;
    }

    @Override
    public String toString() {
        return AppUtils.appendBoolChar
                (
                        (AppUtils
                                .newBuilder("HomeScreenItem(homeScreen=")
                                .append(this.homeScreen)
                                .append(", isChecked=")), checked, ')');
    }

    /**
     * Items sort in the order of the tabs.
     */
    @Override
    public int compareTo(HomeScreenItem other) {
        // checked is ignored here, so two items for the same tab compare as 0 even when equals
        // returns false.
        return homeScreen.compareTo(other.homeScreen);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HomeScreenItem)) {
            return false;
        } else {
            HomeScreenItem item = (HomeScreenItem) other;
            // Identity comparison works because homeScreen is an enum constant, as name and
            // valueOf in the parcel code show.
            return this.homeScreen == item.homeScreen && this.checked == item.checked;
        }
    }

    public int hashCode() {
        return this.homeScreen.hashCode() * 31 + (checked ? 1 : 0);
    }

    public void writeToParcel(Parcel out, int flags) {
        UiHelpers.requireNonNullParam(out, "out");
        // Stored by constant name, so renaming a TabItem constant makes TabItem.valueOf throw
        // IllegalArgumentException when a parcel written before the rename is read.
        out.writeString(this.homeScreen.name());
        out.writeInt(this.checked ? 1 : 0);
    }

    public static final class HomeScreenItemCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            UiHelpers.requireNonNullParam(parcel, "parcel");
            // Java evaluates the arguments left to right, so the string is read before the int,
            // matching the write order in writeToParcel.
            return new HomeScreenItem(
                    TabItem.valueOf(parcel.readString()),
                    parcel.readInt() != 0
            );
        }

        @Override
        public Object[] newArray(int i) {
            return new HomeScreenItem[i];
        }

    }
}
