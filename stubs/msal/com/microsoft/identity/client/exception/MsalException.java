// Stand-in for MSAL's (Microsoft Authentication Library for Android, not served by any registry)
// MsalException: the failure every callback reports. Callers read only getMessage().
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    public MsalException(String message) {
        super(message);
    }
}
