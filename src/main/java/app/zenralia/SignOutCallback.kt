/*
 * Adapts MSAL's sign-out callback to a coroutine continuation. A completed sign-out resumes with
 * Unit, and an MSAL error is thrown at the caller's suspension point.
 */
package app.zenralia

import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SignOutCallback(private val cont: Continuation<Unit>): ISingleAccountPublicClientApplication.SignOutCallback {
    override fun onError(exception: MsalException) {

        cont.resumeWithException(exception)
    }

    override fun onSignOut() {

        cont.resume(Unit)
    }
}
