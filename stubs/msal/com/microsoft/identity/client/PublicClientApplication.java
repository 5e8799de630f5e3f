// Stand-in for MSAL's (not served by any registry) PublicClientApplication: a single-account
// client made from the raw JSON auth config. The signed-in account is kept in memory for the
// process until signOut. Every callback is called on the caller's thread before the call returns.
package com.microsoft.identity.client;

import android.content.Context;
import android.content.res.Resources;

import com.microsoft.identity.client.exception.MsalException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public final class PublicClientApplication implements ISingleAccountPublicClientApplication {
    static volatile Account signedIn;

    /** Identity token of the account the sign-in page signs in unless a test picks another. */
    private final String account;

    private PublicClientApplication(String account) {
        this.account = account;
    }

    /**
     * Reads the config (account_mode must be SINGLE; "account" names the identity token to sign
     * in) and answers onCreated, or onError when it cannot be read or lacks either.
     */
    public static void createSingleAccountPublicClientApplication(Context context, int configResId,
            ISingleAccountApplicationCreatedListener listener) {
        JSONObject config;
        try (InputStream in = context.getResources().openRawResource(configResId)) {
            config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException | Resources.NotFoundException e) {
            listener.onError(new MsalException("Cannot read the auth config: " + e.getMessage()));
            return;
        }
        String account = config.optString("account", null);
        if (!"SINGLE".equals(config.optString("account_mode")) || account == null) {
            listener.onError(new MsalException("The auth config needs account_mode SINGLE and an account"));
            return;
        }
        listener.onCreated(new PublicClientApplication(account));
    }

    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        if (SignInPage.cancelled) {
            parameters.callback.onCancel();
        } else if (SignInPage.failure != null) {
            parameters.callback.onError(new MsalException(SignInPage.failure));
        } else {
            String picked = SignInPage.picked;
            Account account = new Account(picked != null ? picked : this.account);
            signedIn = account;
            parameters.callback.onSuccess(account);
        }
    }

    @Override
    public void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters) {
        Account account = signedIn;
        if (account == null)
            parameters.callback.onError(new MsalException("No account is signed in"));
        else
            parameters.callback.onSuccess(account);
    }

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        callback.onAccountLoaded(signedIn);
    }

    @Override
    public void signOut(SignOutCallback callback) {
        signedIn = null;
        callback.onSignOut();
    }

    /** A signed-in account, which is also the result of its sign-in: its token is the access token. */
    static final class Account implements IAccount, IAuthenticationResult {
        private final String token;

        Account(String token) {
            this.token = token;
        }

        @Override
        public String getAccessToken() {
            return token;
        }
    }
}
