/*
 * Turns a silent token request into a suspended result. On success it resumes the continuation
 * with just the access token string from the authentication result, and on error it rethrows the
 * MSAL exception to the suspended caller.
 */
package app.zenralia

import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SilentTokenCallback(val cont: Continuation<String>) : SilentAuthenticationCallback {

    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        cont.resume(authenticationResult.accessToken)
    }

    override fun onError(exception: MsalException) { cont.resumeWithException(exception) }
}
