// Stand-in for MSAL's (not served by any registry) AcquireTokenParameters: the request of an
// interactive sign-in. Authority, scopes, activity and prompt are taken and not checked.
package com.microsoft.identity.client;

import android.app.Activity;

import java.util.List;

public final class AcquireTokenParameters {
    final AuthenticationCallback callback;

    private AcquireTokenParameters(AuthenticationCallback callback) {
        this.callback = callback;
    }

    public static final class Builder {
        private AuthenticationCallback callback;

        public Builder startAuthorizationFromActivity(Activity activity) {
            return this;
        }

        public Builder fromAuthority(String authority) {
            return this;
        }

        public Builder withScopes(List<String> scopes) {
            return this;
        }

        public Builder withPrompt(Prompt prompt) {
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public AcquireTokenParameters build() {
            return new AcquireTokenParameters(callback);
        }
    }
}
