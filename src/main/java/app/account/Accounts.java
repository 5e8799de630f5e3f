/*
 * Parcelable wrapper around a list of Account2 values, with equality and hashing delegated to the
 * list. It writes the list as a count followed by each account's own parcel form, and the creator
 * reads the same count and then that many accounts, so both sides must keep this order.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

final public class Accounts implements Parcelable{
    public final List<Account2> accounts;

    public Accounts(List<Account2> accounts) {
        super();
        this.accounts = accounts;
    }

    @Override
    public String toString() {
        return "Accounts(accounts=" + this.accounts + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Accounts)) return false;
        final Accounts other = (Accounts) o;
        if (!Objects.equals(this.accounts, other.accounts)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.accounts.hashCode();
    }

    //region parcelable

    public static final Parcelable.Creator<Accounts> CREATOR = new Parcelable.Creator<Accounts>() {
        @Override
        public Accounts createFromParcel(Parcel parcel) {
            int size = parcel.readInt();
            // The count read from the parcel sets the list's initial capacity.
            List<Account2> accounts = new ArrayList<>(size);
            int INDEX = 0;
            // An empty list returns at once. The loop below always reads at least once before
            // checking, so with a count of zero INDEX would start at 1, never equal 0, and reading
            // would not stop.
            if (0 == size) {
                return new Accounts(accounts);
            }
            while (true) {
                accounts.add(Account2.CREATOR.createFromParcel(parcel));
                INDEX = INDEX + 1;
                // Example: a size of 3 reads three accounts, with INDEX going to 1, 2 and 3, and
                // returns when INDEX reaches 3.
                if (INDEX == size) {
                    return new Accounts(accounts);
                }
            }
        }

        @Override
        public Accounts[] newArray(int size) {
            return new Accounts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        final List<Account2> accounts = this.accounts;
        final Iterator<Account2> iterator = accounts.iterator();
        // The count is written before the items, matching the reader; each item goes through
        // Account2's writer as one string.
        out.writeInt(accounts.size());
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(out, flags);
        }
    }

    //endregion
}
