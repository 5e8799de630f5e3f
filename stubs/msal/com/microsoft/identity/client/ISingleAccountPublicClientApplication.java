// Stand-in for MSAL's (not served by any registry) ISingleAccountPublicClientApplication: a client
// with at most one signed-in account. Every call answers through its callback before it returns.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {
    /** Shows the sign-in page (SignInPage) and signs in the account the person picks. */
    void acquireToken(AcquireTokenParameters parameters);

    /** Answers with the token of the signed-in account, or an MsalException when none is. */
    void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters);

    /** Answers onAccountLoaded with the signed-in account, null when none is. */
    void getCurrentAccountAsync(CurrentAccountCallback callback);

    void signOut(SignOutCallback callback);

    interface CurrentAccountCallback {
        void onAccountLoaded(IAccount activeAccount);

        /** Not called by the stand-in: the account changes only through this client. */
        void onAccountChanged(IAccount priorAccount, IAccount currentAccount);

        void onError(MsalException exception);
    }

    interface SignOutCallback {
        void onSignOut();

        void onError(MsalException exception);
    }
}
