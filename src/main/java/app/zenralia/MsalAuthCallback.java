/*
 * Turns MSAL's success, error and cancel callbacks into a LoginResult that resumes a suspended
 * Kotlin coroutine.
 */
package app.zenralia;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;

import app.azure.LoginResult;

import kotlin.coroutines.Continuation;

import app.util.UiHelpers;

import kotlin.text.StringsKt;

public final class MsalAuthCallback implements AuthenticationCallback {
    public final Continuation<LoginResult> continuation;

    @SuppressWarnings("unchecked")
    public MsalAuthCallback(Continuation<? super LoginResult> continuation) {
        // The narrowing is sound for writing, since a continuation that accepts a supertype of
        // LoginResult accepts any LoginResult.
        this.continuation = (Continuation<LoginResult>) continuation;
    }

    @Override
    public void onSuccess(IAuthenticationResult authenticationResult) {
        // A null result or a null token resumes with an empty string rather than null.
        String accessToken = authenticationResult != null ? authenticationResult.getAccessToken() : null;
        continuation.resumeWith(
                new LoginResult.Success(
                        accessToken != null ? accessToken : ""));
    }

    @Override
    public void onError(MsalException exception) {
        UiHelpers.requireNonNullParam(exception, "exception");
        String message = exception.getMessage();
        // Errors whose message contains this code, matched case-sensitively, resume as Cancelled
        // through onCancel; a null message resumes with Error.
        if (message == null || !StringsKt.contains(message, "AADB2C90091", false))
            continuation.resumeWith(new LoginResult.Error(exception));
        else
            onCancel();
    }

    @Override
    public void onCancel() {
        continuation.resumeWith(LoginResult.Cancelled.INSTANCE);
    }
}
