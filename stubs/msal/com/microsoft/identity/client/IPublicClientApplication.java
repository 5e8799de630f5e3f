// Stand-in for MSAL's (not served by any registry) IPublicClientApplication: holds the listener
// PublicClientApplication.createSingleAccountPublicClientApplication answers.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IPublicClientApplication {
    interface ISingleAccountApplicationCreatedListener {
        void onCreated(ISingleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
