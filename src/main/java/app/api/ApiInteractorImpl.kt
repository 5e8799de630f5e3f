/*
 * Implements ServerApi on top of the Retrofit service that apiCreator provides, and embeds
 * credentials from tokenProvider in every request body: a user token, the application token, or a
 * username and password. Single-page fetches return unexecuted Retrofit Calls. Whole lists go
 * through iterateThroughApi, which executes those Calls page by page. Other requests return Rx
 * Single or Completable values or are suspend functions. Most token-based Rx paths are composed
 * with oauthHandler, whose callback logs the session out through loginManager when it is still
 * logged in.
 */
package app.api

import app.azure.LoginManager
import app.zenralia.Session
import app.group.errors.GroupNotFoundException
import app.home.TokenStore
import app.model.AppContext
import app.oauth.ProgressHolder
import app.template.UnitTemplate
import app.util.dataOrThrow
import app.util.flatMapHttpErrors
import app.util.formatJsonDate
import cz.jalvanix.websupervisor.model.api.ApiCreator
import cz.jalvanix.websupervisor.model.api.ApiDescription
import cz.jalvanix.websupervisor.model.api.model.ComapUnit
import cz.jalvanix.websupervisor.model.api.model.User
import cz.jalvanix.websupervisor.model.api.model.UserSettings
import cz.jalvanix.websupervisor.model.api.model.ValueDescription
import cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate.ApiUnitTemplateResponseKt
import cz.jalvanix.websupervisor.model.api.request.ActiveRegionUnitRequest
import cz.jalvanix.websupervisor.model.api.request.ActiveRegionsRequest
import cz.jalvanix.websupervisor.model.api.request.BulkValuesRequest
import cz.jalvanix.websupervisor.model.api.request.CredentialsRequest
import cz.jalvanix.websupervisor.model.api.request.GetUsersWithAzureTokenRequest
import cz.jalvanix.websupervisor.model.api.request.HistoryRequest
import cz.jalvanix.websupervisor.model.api.request.LoginRequest
import cz.jalvanix.websupervisor.model.api.request.LoginWithAzureTokenRequest
import cz.jalvanix.websupervisor.model.api.request.PagingRequest
import cz.jalvanix.websupervisor.model.api.request.PushTokenRequest
import cz.jalvanix.websupervisor.model.api.request.SimpleRequest
import cz.jalvanix.websupervisor.model.api.request.UnitDetailTemplateRequest
import cz.jalvanix.websupervisor.model.api.request.UserRequest
import cz.jalvanix.websupervisor.model.api.request.ValuesRequest
import cz.jalvanix.websupervisor.model.api.request.SetValuesRequest
import cz.jalvanix.websupervisor.model.api.response.ActiveRegionUnitResponse
import cz.jalvanix.websupervisor.model.api.response.AccountSettingsResponse
import cz.jalvanix.websupervisor.model.api.response.ActiveRegionsResponse
import cz.jalvanix.websupervisor.model.api.response.CustomerSettingsResponse
import cz.jalvanix.websupervisor.model.api.response.LoginResponse
import cz.jalvanix.websupervisor.model.api.response.UnitDetailResponse
import cz.jalvanix.websupervisor.model.api.response.UserRawResponse
import cz.jalvanix.websupervisor.model.api.response.ApiResponse
import cz.jalvanix.websupervisor.model.api.response.BulkValuesResponse
import cz.jalvanix.websupervisor.model.api.response.Credentials
import cz.jalvanix.websupervisor.model.api.response.CustomerSettings
import cz.jalvanix.websupervisor.model.api.response.GroupsResponse
import cz.jalvanix.websupervisor.model.api.response.HistoryResponse
import cz.jalvanix.websupervisor.model.api.response.RawUser
import cz.jalvanix.websupervisor.model.api.response.RefreshCredentials
import cz.jalvanix.websupervisor.model.api.response.TemporaryToken
import cz.jalvanix.websupervisor.model.api.response.UnitDetail
import cz.jalvanix.websupervisor.model.api.response.UnitsResponse
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription
import cz.jalvanix.websupervisor.model.api.response.ValuesResponse
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import retrofit2.Call
import retrofit2.HttpException

class ApiInteractorImpl(
        private val apiCreator: ApiCreator,
        @JvmField val tokenProvider: TokenStore,
        private val loginManager: Session,
        @JvmField val appContext: AppContext,
        private val zenraLiaManager: LoginManager
) : ServerApi {

    /**
     * Built with this instance, tokenProvider and the LoginManager; the trailing lambda only
     * starts a logout when loginManager reports a logged-in session, and subscribes to that logout
     * with ActionRunner(this, 0).
     */
    private val oauthHandler: ProgressHolder = ProgressHolder(tokenProvider, this, zenraLiaManager) {
        if (loginManager.isLoggedIn()) {
            loginManager.logout()
                    .subscribe(ActionRunner(this, 0))
        }
    }

    /**
     * The token is read when this method is called, not when the Call executes; PagingRequest
     * takes limit before offset, the reverse of this method's parameters.
     */
    override fun fetchUnits(offset: Int, limit: Int): Call<UnitsResponse> {
        val request =
                PagingRequest(CredentialsRequest.withToken(tokenProvider.getToken()), limit, offset)

        return getService()
                .getUnits(request)
    }

    /**
     * Each page request reads the current token inside the lambda, so a token replaced between
     * pages is picked up by the next page; items are converted per page with
     * toTemplateItems(items, null) and paging follows nextOffset.
     */
    override fun getUnitTemplate(unitId: String): Single<UnitTemplate> {

        return iterateThroughApi({ offset, limit ->
            getService().getUnitDetailTemplate(
                    UnitDetailTemplateRequest(
                            CredentialsRequest(tokenProvider.getToken()),
                            unitId,
                            limit,
                            offset
                    )
            )
        }, { ApiUnitTemplateResponseKt.toTemplateItems(items, null) }, { nextOffset })
                .map {
                    // All pages are concatenated before being wrapped, so one UnitTemplate holds
                    // every item across pages.
                    UnitTemplate(items = it)
                }
    }

    override fun fetchBulkValues(
        offset: Int,
        limit: Int,
        guids: List<String>,
        from: Long
    ): Call<BulkValuesResponse> {
        // The from timestamp is converted by formatJsonDate, and limit again precedes offset in
        // the request constructor.
        val request =
            BulkValuesRequest(
                CredentialsRequest.withToken(tokenProvider.getToken()),
                limit,
                offset,
                formatJsonDate(from),
                guids
            )

        return getService()
            .getBulkValuesForUnits(request)
    }

    override fun fetchRangePage(
        offset: Int,
        limit: Int,
        from: Long,
        to: Long,
        guids: List<ValueDescription>
    ): Call<HistoryResponse> {
        // Unlike PagingRequest and BulkValuesRequest, HistoryRequest receives offset before limit;
        // the 1000 and "WS" arguments are fixed for every call.
        val request =
            HistoryRequest(CredentialsRequest(tokenProvider.getToken()), offset, limit, 1000,
                formatJsonDate(from),
                formatJsonDate(to),
                "WS",
                guids)

        return getService().getHistory(request)
    }

    override fun updateSettings(
        user: Map<String, Any>,
        settings: Map<String, Any>?
    ): Completable {
        // Deferring means UserUpdater is invoked on each subscription rather than when
        // updateSettings is called, so any resubscription builds a fresh request.
        return Completable
                .defer(UserUpdater(this, user, settings) as Callable<CompletableSource>)
                .compose(oauthHandler.withOAuthHandlingCompletable())
    }

    override fun getUser(username: String): Single<User> {
        // Deferred so the token is read at subscription time; each subscription reads it again.
        return Single
                .defer { getService().getUser(UserRequest(CredentialsRequest.withToken(tokenProvider.getToken()), globalId = username)) }
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    override fun fetchGroups(offset: Int, limit: Int): Call<GroupsResponse> {
        val request =
                PagingRequest(CredentialsRequest.withToken(tokenProvider.getToken()), limit, offset)

        return getService()
                .getGroups(request)
    }

    /**
     * Uses the token passed in, not tokenProvider, and dataOrThrow turns a failed response into an
     * exception instead of a value.
     */
    override suspend fun getValueIds(token: String): List<String> {
        return getService()
                .getUsersWithAzureToken(GetUsersWithAzureTokenRequest(token))
                .dataOrThrow()
    }

    override fun saveValues(updates: List<ValueResponseDescription>): Completable {
        return Completable
                .defer {
                    // Inside defer, so the token is read at subscription time and again on any
                    // resubscription.
                    getService().setValues(SetValuesRequest(
                            CredentialsRequest.withToken(tokenProvider.getToken()),
                            updates
                    ))
                }
                .compose(oauthHandler.withOAuthHandlingCompletable())
    }

    /**
     * Called for every request, so each call uses whatever service instance apiCreator returns at
     * that moment.
     */
    fun getService(): ApiDescription = apiCreator.provideApiService()

    override fun fetchActiveRegions(offset: Int, limit: Int, request: List<ActiveRegionUnitRequest>): Call<ActiveRegionsResponse> {
        // The request carries limit, a constant 0, then offset; only offset varies between pages.
        val regionsRequest =
                ActiveRegionsRequest(CredentialsRequest.withToken(tokenProvider.getToken()), limit, 0, offset, request)

        return getService()
                .getActiveRegionsForUnits(regionsRequest)
    }

    /**
     * Not composed with oauthHandler, and the token is read eagerly when logout() is called.
     */
    override fun logout(): Completable {
        return getService()
                .logout(SimpleRequest(CredentialsRequest.withToken(tokenProvider.getToken())))
    }

    /**
     * Authenticates with the application token rather than the user token.
     */
    override fun requestTemporaryToken(): Single<TemporaryToken> {
        val request = SimpleRequest(
                CredentialsRequest.withApplicationToken(tokenProvider.getApplicationToken())
        )

        return getService().getTemporaryToken(request)
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    override suspend fun loginSuspend(token: String, clientId: String) {
        val api = getService()
        val request = LoginWithAzureTokenRequest(clientId, token)
        val response = api.loginWithAzureToken(request)
        // Error code 302 is raised as GroupNotFoundException carrying redirectUrl, or an empty
        // string when it is null.
        if (response.ec == 302) { // Move temporarily
            throw GroupNotFoundException(response.redirectUrl ?: "")
        } else {
            // The unwrapped data is discarded, so this function either returns normally or throws.
            response.dataOrThrow()
        }
    }

    /**
     * No stored token is involved, and no oauthHandler composition is applied; LOGIN_TO_RESULT is
     * flat-mapped before flatMapHttpErrors.
     */
    override fun requestCredentials(username: String, password: String): Single<Credentials> {
        val request = LoginRequest(
                CredentialsRequest.withCredentials(username, password)
        )

        return getService()
                .login(request)
                .flatMap(ResponseMapper2.LOGIN_TO_RESULT as Function<LoginResponse, SingleSource<LoginResponse>>)
                .flatMapHttpErrors()
    }

    /**
     * Shares SettingsFetcher with getCustomerSettings; only the second constructor argument
     * differs (0 here, 1 there), and the cast fixes the response type.
     */
    override fun getUserSettings(): Single<List<UserSettings>> {
        return Single
                .defer(SettingsFetcher(this, 0) as Callable<Single<AccountSettingsResponse>>)
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())

    }

    /**
     * Same chain as getUserSettings, with SettingsFetcher given 1 and the customer settings
     * response type.
     */
    override fun getCustomerSettings(): Single<CustomerSettings> {
        return Single
                .defer(SettingsFetcher(this, 1) as Callable<Single<CustomerSettingsResponse>>)
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    /**
     * Sends the caller-built LoginRequest as is and, unlike most token calls here, is not composed
     * with oauthHandler.
     */
    override fun refreshCredentials(request: LoginRequest): Single<RefreshCredentials> {
        return getService()
                .refresh(request)
                .flatMapHttpErrors()
    }

    /**
     * userSsoId may be null and is handed unchanged to DetailFetcher; getUnitDetail shares the
     * same class with 0 instead of 1.
     */
    override fun getRawUser(userSsoId: String?): Single<RawUser> {
        return Single
                .defer(DetailFetcher(this, userSsoId, 1) as Callable<Single<UserRawResponse>>)
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    /**
     * Deferred like getRawUser, so the fetcher runs once per subscription.
     */
    override fun getUnitDetail(id: String): Single<UnitDetail> {
        return Single
                .defer(DetailFetcher(this, id, 0) as Callable<Single<UnitDetailResponse>>)
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    /**
     * The token is read when registerToken is called, not at subscription.
     */
    override fun registerToken(token: String): Completable {
        val request = PushTokenRequest(
                CredentialsRequest.withToken(tokenProvider.getToken()),
                token
        )

        return getService()
                .setPushToken(request)
                .compose(oauthHandler.withOAuthHandlingCompletable())
    }

    /**
     * Sends the same request type as registerToken to the delete endpoint, with the token read
     * eagerly.
     */
    override fun deleteToken(token: String): Completable {
        return getService().deletePushToken(
                PushTokenRequest(CredentialsRequest.withToken(tokenProvider.getToken()), token)
        ).compose(oauthHandler.withOAuthHandlingCompletable())
    }

    /**
     * Generic pager: apiCall builds a page Call, responseMapper extracts that page's items from
     * the unwrapped data E, and offsetRetriever gives the next offset. Every Call is executed
     * synchronously on the subscribing thread, and the result is composed with oauthHandler.
     * Example: next offsets of 100, 200, then 0 produce three requests at offsets 0, 100 and 200,
     * with all their items emitted together.
     */
    override fun <T, R : ApiResponse<E>, E> iterateThroughApi(apiCall: (offset: Int, limit: Int) -> Call<R>, responseMapper: E.() -> List<T>, offsetRetriever: E.() -> Int): Single<List<T>> {

        // Loads page after page until the response gives no further offset
        return Single.create<List<T>> { emitter ->
            try {
                // Every page is accumulated in memory before a single emission.
                val items = mutableListOf<T>()
                var offset = 0
                do {
                    // The page size is always 100, and it is the value each apiCall lambda
                    // receives as limit.
                    val response = apiCall(offset, 100).execute()
                    // A missing body, which Retrofit returns for non-2xx responses, becomes an
                    // HttpException; dataOrThrow handles an error carried inside a body.
                    val page = response.body()?.dataOrThrow() ?: throw HttpException(response)
                    items.addAll(page.responseMapper())
                    // Any value of 0 or below ends the loop, so a server that keeps returning a
                    // positive offset keeps the loop running.
                    offset = page.offsetRetriever()
                } while (offset > 0)
                emitter.onSuccess(items)
            } catch (e: Exception) {
                // tryOnError drops the error instead of forwarding it to RxJava's global handler
                // when the subscriber has already disposed.
                emitter.tryOnError(e)
            }
        }
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    /**
     * The timestamp is formatted like the bulk and history dates; the descriptions are passed as
     * cacheItemIds.
     */
    override fun fetchValuesPage(offset: Int, limit: Int, descriptions: List<ValueDescription>, timestamp: Long): Call<ValuesResponse> {
        val request = ValuesRequest (
            CredentialsRequest.withToken(tokenProvider.getToken()),
            limit,
            offset,
            formatJsonDate(timestamp),
            cacheItemIds = descriptions
        )

        return getService().getValuesForUnits(request)
    }

    override fun fetchValueResponses(descriptions: List<ValueDescription>, from: Long): Single<List<ValueResponseDescription>> {
        // Pages over fetchValuesPage, collecting lastValues and following nextOffset.
        return iterateThroughApi({ offset, limit -> fetchValuesPage(offset, limit, descriptions, from) }, { lastValues }, { nextOffset })
    }

    override fun getUnits(): Single<List<ComapUnit>> {
        return iterateThroughApi({ offset, limit -> fetchUnits(offset, limit) }, { units }, { nextOffset })
    }

    override fun fetchValueResponsesByIds(guids: List<String>, from: Long): Single<List<ValueResponseDescription>> {
        return iterateThroughApi({ offset, limit -> fetchBulkValues(offset, limit, guids, from) }, { bulkValues }, { nextOffset })
    }

    override fun getActiveRegions(units: List<ActiveRegionUnitRequest>): Single<List<ActiveRegionUnitResponse>> {
        // Inside the receiver lambda, plain units would resolve to the method parameter, so
        // this.units is needed to read the page's units; this endpoint pages by nextUnitOffset
        // instead of nextOffset.
        return iterateThroughApi({ offset, limit -> fetchActiveRegions(offset, limit, units) }, { this.units }, { nextUnitOffset })
    }
}
