// Stand-in for MSAL's (not served by any registry) SilentAuthenticationCallback: the answer to
// acquireTokenSilentAsync.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface SilentAuthenticationCallback {
    void onSuccess(IAuthenticationResult authenticationResult);

    void onError(MsalException exception);
}
