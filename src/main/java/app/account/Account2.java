/*
 * Parcelable value type wrapping one account id string, with equality and hashing on that id. It
 * is written to a Parcel as a single string and rebuilt from one, and Accounts relies on this when
 * it parcels a list of accounts.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

final public class Account2 implements Parcelable {

    public final String id;

    public Account2(String id) {
        this.id = id;
    }


    @Override
    public String toString() {
        return "Account(id=" + this.id + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Account2)) return false;
        final Account2 other = (Account2) o;
        // Objects.equals lets two null ids compare as equal.
        if (!Objects.equals(this.id, other.id)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    //region parcelable

    public static final Parcelable.Creator<Account2> CREATOR = new Parcelable.Creator<Account2>() {
        @Override
        public Account2 createFromParcel(Parcel parcel) {
            // Reads exactly the one string that writeToParcel writes, so the two methods must stay
            // in step.
            return new Account2(parcel.readString());
        }

        @Override
        public Account2[] newArray(int size) {
            return new Account2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
    }

    //endregion
}
