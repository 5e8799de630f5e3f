/*
 * Bridges MSAL's current-account callback into a suspended coroutine. A loaded account, which may
 * be null, resumes the coroutine with that value, and an MSAL error resumes it by throwing that
 * exception.
 */
package app.zenralia

import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AccountLoadCallback(private val cont: Continuation<IAccount?>) : ISingleAccountPublicClientApplication.CurrentAccountCallback {
    override fun onAccountLoaded(activeAccount: IAccount?) {

        cont.resume(activeAccount)
    }

    /**
     * Does not ContinuationKt#resume. The continuation is resumed only by onAccountLoaded or onError, so exactly
     * once.
     */
    override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) {}

    override fun onError(exception: MsalException) { cont.resumeWithException(exception) }
}
