// Stand-in for MSAL's (not served by any registry) IAccount: the signed-in account. Callers only
// pass it on (getCurrentAccountAsync -> AcquireTokenSilentParameters.Builder.forAccount).
package com.microsoft.identity.client;

public interface IAccount {
}
