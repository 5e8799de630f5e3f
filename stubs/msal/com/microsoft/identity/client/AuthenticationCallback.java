// Stand-in for MSAL's (not served by any registry) AuthenticationCallback: the answer to the
// interactive acquireToken, which the person may also cancel.
package com.microsoft.identity.client;

public interface AuthenticationCallback extends SilentAuthenticationCallback {
    void onCancel();
}
