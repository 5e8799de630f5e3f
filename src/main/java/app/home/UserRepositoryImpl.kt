/*
 * Implements the user repository over the server API, SharedPreferences and a local rights DAO.
 * Login flows call the server first. They then fetch the user together with the customer settings
 * and pass the results to SessionResultHandler, which persists them. Later reads such as the user
 * id, account type, refresh period and account settings flags come straight from preferences, so
 * they reflect whatever the last successful login or user fetch wrote. Login HTTP failures become
 * domain exceptions through mapHttpException and mapErrorMessage. Logout unregisters the push
 * token, ends the server session and clears the stored rights.
 */
package app.home

import android.content.SharedPreferences

import app.api.ServerApi
import app.messaging.MessagingWrapper
import cz.jalvanix.websupervisor.model.api.model.Account
import cz.jalvanix.websupervisor.model.api.model.User
import app.settings2.UserRightDao
import display.MapViewType
import error.mapping.ErrorTransformer
import app.group.errors.InvalidReasonException
import exceptions.NotFoundException
import io.reactivex.Completable
import io.reactivex.Completable.complete
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.logging.Analytics
import app.zenralia.Logoutable
import app.zenralia.Session
import app.account.AccountSettings
import app.domain.UserRightItem
import app.api.ResponseMapper2
import app.util.UiHelpers
import cz.jalvanix.websupervisor.model.api.model.UserSettingsKt
import retrofit2.HttpException
import util.applySchedulers
import util.applySingleSchedulers
import util.subscribeOnIO
import util.subscribeSingleOnIO

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class UserRepositoryImpl(
    @JvmField val sp: SharedPreferences,
    @JvmField val tokenRepository: TokenStore,
    @JvmField val apiInteractor: ServerApi,
    @JvmField val loginManager: Session,
    private val tokenProvider: MessagingWrapper,
    @JvmField val crashReportingLogger: Analytics,
    @JvmField val userRightsDao: UserRightDao
) :
    UserRepository, Logoutable, ErrorTransformer {
    var mapViewType: MapViewType = MapViewType.DEFAULT

    init {
        // Registers this instance with the session so that it takes part in logout; the crash
        // reporter id comes from the stored user_id and is an empty string before any login.
        loginManager.addLogoutable(this, true)
        crashReportingLogger.setUserId(userId)
    }

    fun fetchUserWithSettings(userId: String?): Single<Pair<User, AccountSettings>> {
        // The zip fails as soon as either request fails, so settings are never stored without
        // their user, and the user is never stored without settings.
        return Singles.zip(
            apiInteractor.getUser(userId),
            apiInteractor.customerSettings
        ).map { (user, settings) -> Pair(user, UserSettingsKt.parseAccountSettings(settings.items)) }
            // Stores the user's account type, refresh period and settings, then marks the session logged in.
            .doOnSuccess(SessionResultHandler(this, 0))
    }

    override fun logout(): Completable {
        // A null push token skips the server delete because deleteToken completes at once.
        return tokenProvider.getToken()
            .flatMapCompletable { token -> deleteToken(token) }
            .andThen(apiInteractor.logout())
            .let { ErrorTransformer.ErrorMapperUtils.mapCompletableErrors(this, it, null) }
            .applySchedulers()
            .onErrorComplete { error -> error is HttpException }
            .doOnError { error -> crashReportingLogger.recordException(error) }
            .andThen(userRightsDao.deleteAll().subscribeOnIO())
    }

    /**
     * Each flag defaults to true when its key has never been written.
     */
    override fun getAccountSettings(): AccountSettings =
        AccountSettings(
            sp.getBoolean("nocomm_preference", true),
            sp.getBoolean("showst1_preference", true),
            sp.getBoolean("showst2_preference", true),
            sp.getBoolean("showst3_preference", true),
            sp.getBoolean("showst4_preference", true),
            sp.getBoolean("showstsd_preference", true)
        )

    override suspend fun loginWithAzureToken(username: String?, token: String) {
        withContext(Dispatchers.IO) {
            try {
                apiInteractor.loginSuspend(username, token)
            } catch (e: HttpException) {
                // Codes other than 401, 404 and 405 map to null, so the original HttpException is
                // rethrown.
                throw mapHttpException(e) ?: e
            }
            // Login was successful, save user_id
            UiHelpers.putStringPref(sp, "user_id", username)
            crashReportingLogger.setUserId(username)
            tokenRepository.saveToken(token)
            fetchUserWithSettings(username).await()
        }
    }

    override fun login(username: String, password: String): Completable {
        return apiInteractor.requestCredentials(username, password)
            // Stores the token, the application token and user_id.
            .doOnSuccess(SessionResultHandler(this, 2))
            .flatMap { cred -> fetchUserWithSettings(cred.username) }
            // Apply error mapping
            .let { mapSingleErrors(it) { e -> this.mapHttpException(e) } }
            .ignoreElement()
    }

    override fun registerToken(token: String?): Completable {
        return if (token == null) {
            Completable.complete()
        } else {
            // Registration is best effort: any server error is turned into completion.
            apiInteractor.registerToken(token).onErrorResumeNext { Completable.complete() }
        }
    }

    override fun deleteToken(token: String?): Completable {
        if (token == null) {
            return complete()
        }
        return apiInteractor.deleteToken(token)
    }

    // Change language and send it to API
    override fun setLanguage(lang: String): Completable {
        // The raw user is a map, and adding the culture pair replaces any existing culture entry
        // before the whole record is sent back with its company.
        return apiInteractor.getRawUser(userId)
            .map { (user, company) -> Pair(user + ("culture" to lang), company) }
            .flatMapCompletable { (user, company) -> apiInteractor.updateSettings(user, company) }
            .let { ErrorTransformer.ErrorMapperUtils.mapCompletableErrors(this, it, null) }
    }

    override fun getUserRights(): Observable<List<UserRightItem>> =
        userRightsDao.observeUserRights()
            .map { rights -> ResponseMapper2.USER_RIGHTS_TO_ITEMS.apply(rights) as List<UserRightItem> }
            .toObservable()

    override fun getUser(): Single<User> =
        apiInteractor.getUser(userId)
            .applySingleSchedulers()
            .doOnSuccess { user -> UiHelpers.putStringPref(sp, "account_type", user.accountTypeWsv4.rawName) }
            .doOnError { err -> crashReportingLogger.recordException(err) }

    override fun getUserWithAccountSettings(): Single<User> =
        Singles.zip(
            apiInteractor.getUser(userId),
            apiInteractor.customerSettings
        ).map { (user, settings) -> Pair(user, UserSettingsKt.parseAccountSettings(settings.items)) }
            .subscribeSingleOnIO()
            .let { mapSingleErrors(it, null) }
            .doOnSuccess(SessionResultHandler(this, 1))
            .map { (user, _) -> user }
            // Stores the user's rights.
            .doOnSuccess(SessionResultHandler(this, 3))

    override fun getAccount(): Account =
        Account.Companion.from(sp.getString("account_type", "") ?: "")

    override fun isLoggedIn(): Boolean =
        loginManager.isLoggedIn()

    /**
     * A missing account_type gives null here and therefore false.
     */
    override fun isLiteAccount(): Boolean =
        sp.getString("account_type", null) == "Lite"

    override fun getRefreshPeriod(): Long =
        sp.getLong("period", TimeUnit.MINUTES.toMillis(5)) //5 minutes default

    override fun getUserId(): String =
        sp.getString("user_id", "") ?: ""

    override suspend fun getCompanyIds(companyGroupId: String?): List<String> {
        return apiInteractor.getValueIds(companyGroupId)
    }

    /**
     * Null, empty and the incorrect credentials text all give 1; unrecognised text gives 3, the
     * same as "User account blocked".
     */
    private fun mapErrorMessage(errorDesription: String?): Int {
        return if (errorDesription == null) {
            1
        } else when (errorDesription) {
            "" -> {
                1
            }

            "Login ID and/or password was incorrect." -> {
                1
            }

            "User account suspended" -> {
                2
            }

            "User account blocked" -> {
                3
            }

            "Login with identity" -> {
                4
            }

            "Pair identity with account" -> {
                5
            }

            "Login with MFA" -> {
                6
            }

            else -> {
                3
            }
        }
    }

    private fun mapHttpException(e: HttpException): Exception? {
        // Example: a 401 whose status message is "Login with MFA" becomes
        // InvalidReasonException(6); a 500 returns null.
        return when (e.code()) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                InvalidReasonException(mapErrorMessage(e.message()))
            }

            HttpURLConnection.HTTP_NOT_FOUND -> {
                NotFoundException()
            }

            HttpURLConnection.HTTP_BAD_METHOD -> {
                InvalidReasonException(mapErrorMessage(e.message()))
            }

            else -> null
        }
    }
}
