// Stand-in for MSAL's (not served by any registry) AcquireTokenSilentParameters: the request of a
// token for the account signed in. Authority, scopes and account are taken and not checked: a
// single-account client answers for its signed-in account.
package com.microsoft.identity.client;

import java.util.List;

public final class AcquireTokenSilentParameters {
    final SilentAuthenticationCallback callback;

    private AcquireTokenSilentParameters(SilentAuthenticationCallback callback) {
        this.callback = callback;
    }

    public static final class Builder {
        private SilentAuthenticationCallback callback;

        public Builder fromAuthority(String authority) {
            return this;
        }

        public Builder withScopes(List<String> scopes) {
            return this;
        }

        public Builder forAccount(IAccount account) {
            return this;
        }

        public Builder withCallback(SilentAuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public AcquireTokenSilentParameters build() {
            return new AcquireTokenSilentParameters(callback);
        }
    }
}
