/*
 * Moshi adapter pair that maps an account name string to the Account enum and back using each
 * constant's raw name; ApiCreator registers its single shared instance.
 */
package cz.jalvanix.websupervisor.model.api;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import cz.jalvanix.websupervisor.model.api.model.Account;

import kotlin.jvm.internal.Intrinsics;

public final class AccountAdapter {
    public static final AccountAdapter INSTANCE;

    @FromJson
    public final Account fromJson(String accountName) {
        Account account = null;
        Account[] accounts = Account.values();
        int i = 0;

        // Linear scan in declaration order; the first constant whose raw name equals the input
        // wins, and a null input matches only a null raw name.
        for (int length = accounts.length; i < length; ++i) {
            Account it = accounts[i];
            if (Intrinsics.areEqual(it.getRawName(), accountName)) {
                account = it;
                break;
            }
        }

        // Unrecognised raw names map to UNKNOWN
        Account result = account;
        if (account == null) {
            result = Account.UNKNOWN;
        }

        return result;
    }

    @ToJson
    public final String toJson(Account account) {
        // A null account writes null rather than failing.
        return account != null ? account.getRawName() : null;
    }

    private AccountAdapter() {
    }

    static {
        INSTANCE = new AccountAdapter();
    }
}
