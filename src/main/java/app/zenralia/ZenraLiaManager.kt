/*
 * Implements LoginManager on top of the MSAL single-account client, turning each callback-based
 * MSAL call into a suspend function through suspendCoroutine and small callback adapters.
 * initialize() must run first because it stores the client, and every other call reaches it
 * through getClient(), which throws while the client is unset. getToken() looks up the current
 * account and then requests a token silently for it, while login() runs an interactive prompt from
 * an activity. The constructor also registers a session logout hook that signs out of MSAL.
 */
package app.zenralia

import android.app.Activity
import android.content.Context
import app.azure.LoginManager
import app.azure.LoginResult
import app.errors.ClientNotInitializedException
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import cz.jalvanix.websupervisor4.R
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import io.reactivex.Completable

/**
 * Wraps the MSAL single-account client behind LoginManager. Every call except initialize() needs
 * a client created by initialize() first.
 */
class ZenraLiaManager(
    private val context: Context,
    private val loginManager: Session
) : LoginManager {

    private var client: ISingleAccountPublicClientApplication? = null
    /**
     * The silent and interactive token requests both use this one scope, so a token from either
     * path carries the same permission.
     */
    private val scopes = listOf("https://tenant.example/WSV_API/API.Read")

    init {
        // Registers a logout hook with the session. Its Completable blocks the subscribing thread
        // until the MSAL sign-out finishes, and LogoutCoroutine drops any sign-out error.
        loginManager.addLogoutable(Logoutable {
            Completable.fromAction { runBlocking { LogoutCoroutine(this@ZenraLiaManager).run() } }
        }, false)
    }

    override suspend fun getToken(): String {

        val account = getCurrentAccount()

        return suspendCoroutine { cont ->

            val silentParams = AcquireTokenSilentParameters.Builder()
                .fromAuthority("https://tenant.b2clogin.example/tfp/tenant.example/B2C_1A_SignIn/")
                .withScopes(scopes)
                .forAccount(account)
                .withCallback(SilentTokenCallback(cont))
                .build()

            // This call returns at once, and the caller resumes only when SilentTokenCallback
            // delivers the token or an error. If the client is unset, the exception thrown inside
            // the block propagates to the caller.
            getClient().acquireTokenSilentAsync(silentParams)
        }
    }

    override suspend fun login(activity: Activity): LoginResult {
        return suspendCoroutine { cont ->
            val params = AcquireTokenParameters.Builder()
                .startAuthorizationFromActivity(activity)
                .fromAuthority("https://tenant.b2clogin.example/tfp/tenant.example/B2C_1A_SignIn/")
                .withScopes(scopes)
                .withPrompt(Prompt.LOGIN)
                .withCallback(MsalAuthCallback(cont))
                .build()

            // Prompt.LOGIN asks for credentials even when an account is cached, and the outcome
            // reaches the caller through MsalAuthCallback.
            getClient().acquireToken(params)
        }
    }

    override suspend fun initialize() {
        // Returns at once when a client already exists, so a repeat call does not build another
        // one.
        if (client != null) return

        suspendCoroutine<Unit> { cont ->

            PublicClientApplication.createSingleAccountPublicClientApplication(context, R.raw.auth_config_b2c, object :
                IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                override fun onCreated(application: ISingleAccountPublicClientApplication) {

                    // The client is stored before the coroutine resumes, so code running after
                    // initialize() can find it through getClient().
                    client = application
                    cont.resume(Unit)
                }

                override fun onError(exception: MsalException) {
                    cont.resumeWithException(exception)
                }
            })
        }
    }

    override suspend fun logout() {

        suspendCoroutine<Unit> { cont ->

            getClient().signOut(SignOutCallback(cont))
        }
    }

    override suspend fun getCurrentAccount(): IAccount? {
        return suspendCoroutine { cont ->

            getClient().getCurrentAccountAsync(AccountLoadCallback(cont))
        }
    }

    private fun getClient(): ISingleAccountPublicClientApplication {
        return client ?: throw ClientNotInitializedException()
    }

}
