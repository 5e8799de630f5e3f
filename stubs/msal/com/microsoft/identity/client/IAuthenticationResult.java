// Stand-in for MSAL's (not served by any registry) IAuthenticationResult: what a sign-in or a
// silent token request yields. Callers read only the access token.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();
}
