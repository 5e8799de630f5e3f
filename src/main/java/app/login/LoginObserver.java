/*
 * Turns values observed by the login screen into LoginFragment UI actions, with one observer
 * instance per observed stream chosen by an integer code. Code 0 writes a server string into the
 * server field, 1 shows or hides the loading dialog, and 2 shows a login error. Any other code
 * treats the value as an AccountState and opens an account picker, opens a no-paired-account
 * dialog, or shows the carried error. Each branch casts the value without checking, so the
 * stream's value type must match the code.
 */
package app.login;

import app.account.Account2;
import app.account.Accounts;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import cz.jalvanix.websupervisor.screens.login.LoginFragment;
import cz.jalvanix.websupervisor.screens.login.azure.NoPairedAccountDialog;
import cz.jalvanix.websupervisor.screens.login.azure.selectaccount.SelectAccountDialog;
import cz.jalvanix.websupervisor4.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.core.os.BundleKt;

// Observer for LoginFragment; the type selects which observed value this instance handles.
public final class LoginObserver implements Observer {

    /**
     * Read on every onChanged call: 0, 1 and 2 pick fixed branches, and every other value falls to
     * the account-state branch.
     */
    public final int type;

    public final LoginFragment fragment;

    public LoginObserver(LoginFragment loginFragment, int i) {
        this.type = i;
        this.fragment = loginFragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.type) {
            case 0:
                LoginFragment loginFragment = this.fragment;
                String str = (String) t;
                // Casts the fragment's layout to LoginScreenUi to reach the server text field.
                TextView textView = ((LoginScreenUi) loginFragment.layout).editServer;
                textView.setText(str);
                return;
            case 1:
                LoginFragment loginFragment2 = this.fragment;
                Boolean bool = (Boolean) t;
                // True shows the progress dialog with the loading text; false dismisses it.
                if (bool.booleanValue()) {
                    loginFragment2.showProgress(R.string.login_loading);
                    return;
                } else {
                    loginFragment2.dismissProgressDialog();
                    return;
                }
            case 2:
                LoginFragment loginFragment3 = this.fragment;
                Throwable th2 = (Throwable) t;
                loginFragment3.showLoginError(th2);
                return;
            default:
                LoginFragment loginFragment4 = this.fragment;
                // A null state or one of an unmatched subclass passes every instanceof test as
                // false, so nothing is shown.
                AccountState accountState = (AccountState) t;
                if (accountState instanceof AccountState.MultipleUsers) {
                    List<String> iterable = ((AccountState.MultipleUsers) accountState).userIds;
                    // Wraps each user id in an Account2 in list order, presized to the id count;
                    // three ids give three entries.
                    ArrayList arrayList = new ArrayList(iterable.size());
                    Iterator<String> it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList.add(new Account2(it.next()));
                    }
                    SelectAccountDialog selectAccountDialog = new SelectAccountDialog();
                    // Passes the wrapped list to the picker in its arguments bundle under the key
                    // accounts.
                    selectAccountDialog.setArguments(BundleKt.bundleOf(new kotlin.Pair("accounts", new Accounts(arrayList))));
                    selectAccountDialog.show(loginFragment4.getChildFragmentManager(), "dialog");
                } else if (accountState instanceof AccountState.NoAccount) {
                    // Uses the same child fragment manager and tag dialog as the account picker.
                    new NoPairedAccountDialog().show(loginFragment4.getChildFragmentManager(), "dialog");
                } else if (accountState instanceof AccountState.Failure) {
                    loginFragment4.showLoginError(((AccountState.Failure) accountState).exception);
                }
        }
    }
}
