package app.oauth

import app.api.ActionRunner
import app.api.ServerApi
import app.azure.LoginManager
import app.home.TokenStore
import app.login.DispatchingHandler
import cz.jalvanix.websupervisor.model.api.request.CredentialsRequest
import cz.jalvanix.websupervisor.model.api.request.LoginRequest
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.HttpException

/**
 * Renews the session token when the server answers 401 and runs the failed call again. With an
 * application token the session is renewed through the login endpoint; without one (an identity
 * login) a fresh token is fetched from the identity provider. The renewed token is stored under
 * "token". When renewal fails, [onSessionExpired] runs and the caller gets the original error.
 */
class ProgressHolder(
    @JvmField val tokenStore: TokenStore,
    private val apiInteractor: ServerApi,
    private val loginManager: LoginManager,
    private val onSessionExpired: () -> Unit
) {
    /** The renewal in flight, shared by every call that failed with 401 while it runs. */
    @JvmField
    var reauthentication: Observable<String>? = null

    @Synchronized
    fun reset() {
        reauthentication = null
    }

    @Synchronized
    private fun reauthenticate(): Observable<String> {
        return reauthentication ?: renewToken()
            .toObservable()
            // Resets this handler once the renewal ends.
            .doFinally(ActionRunner(this, 9))
            .cache()
            .also { reauthentication = it }
    }

    private fun renewToken(): Single<String> {
        val applicationToken = tokenStore.getApplicationToken()
        return if (applicationToken != null) {
            apiInteractor.refreshCredentials(LoginRequest(CredentialsRequest.withApplicationToken(applicationToken)))
                // Stores the renewed token under "token".
                .doOnSuccess(DispatchingHandler(this, 15))
                .map { it.token }
        } else {
            rxSingle { loginManager.getToken() }
                .doOnSuccess { token -> tokenStore.saveToken(token) }
        }
    }

    private fun <T> afterRenewal(error: Throwable, retry: Observable<T>): Observable<T> {
        if (error !is HttpException || error.code() != 401) {
            return Observable.error(error)
        }
        return reauthenticate()
            .onErrorResumeNext { _: Throwable ->
                onSessionExpired()
                Observable.error(error)
            }
            .take(1)
            .flatMap { retry }
    }

    fun <T> withOAuthHandlingSingle(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.onErrorResumeNext { error: Throwable -> afterRenewal(error, upstream.toObservable()).singleOrError() }
    }

    fun withOAuthHandlingCompletable(): CompletableTransformer = CompletableTransformer { upstream ->
        upstream.onErrorResumeNext { error: Throwable ->
            afterRenewal(error, upstream.toObservable<Unit>()).ignoreElements()
        }
    }
}
