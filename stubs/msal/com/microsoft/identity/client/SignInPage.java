// Stand-in for the sign-in page MSAL (not served by any registry) shows on an interactive
// acquireToken, where a person picks an account or cancels. Tests set what the person does.
package com.microsoft.identity.client;

public final class SignInPage {
    /** Identity token of the account picked; null: the "account" of the auth config. */
    static volatile String picked;
    static volatile boolean cancelled;
    /** Message of the MsalException the page fails with; null: it does not fail. */
    static volatile String failure;

    private SignInPage() {
    }

    /** Later sign-ins sign in the account with this identity token. */
    public static void pick(String account) {
        set(account, false, null);
    }

    /** Later sign-ins answer onCancel. */
    public static void cancel() {
        set(null, true, null);
    }

    /** Later sign-ins answer onError with an MsalException with this message. */
    public static void fail(String message) {
        set(null, false, message);
    }

    /** Back to the start: sign-ins sign in the config's account, and nobody is signed in. */
    public static void reset() {
        set(null, false, null);
        PublicClientApplication.signedIn = null;
    }

    private static void set(String account, boolean cancel, String message) {
        picked = account;
        cancelled = cancel;
        failure = message;
    }
}
