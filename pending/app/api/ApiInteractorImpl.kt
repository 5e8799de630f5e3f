package app.api

import app.azure.LoginManager
import app.zenralia.Session
import app.ext.toCell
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
import cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate.toTemplateItems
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
import cz.jalvanix.websupervisor.model.api.request.ValuesRequest
import cz.jalvanix.websupervisor.model.api.request.ValuesSaveRequest
import cz.jalvanix.websupervisor.model.api.response.ActiveRegionUnitResponse
import cz.jalvanix.websupervisor.model.api.response.ApiResponse
import cz.jalvanix.websupervisor.model.api.response.BulkValuesResponse
import cz.jalvanix.websupervisor.model.api.response.Credentials
import cz.jalvanix.websupervisor.model.api.response.CustomerSettings
import cz.jalvanix.websupervisor.model.api.response.GroupsResponse
import cz.jalvanix.websupervisor.model.api.response.RawUser
import cz.jalvanix.websupervisor.model.api.response.RefreshCredentials
import cz.jalvanix.websupervisor.model.api.response.TemporaryToken
import cz.jalvanix.websupervisor.model.api.response.UnitDetail
import cz.jalvanix.websupervisor.model.api.response.UnitsResponse
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription
import cz.jalvanix.websupervisor.model.api.response.ValuesResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.HttpException

class ApiInteractorImpl(
        private val apiCreator: ApiCreator,
        private val tokenRepository: TokenStore,
        private val loginManager: Session,
        private val navigator: AppContext,
        private val zenraLiaManager: LoginManager
) : ApiInteractor {

    /**
     * Called with this interactor so oauthHandler can issue requests itself. Its callback logs out
     * only when a session exists, then opens login once logout completes.
     */
    private val oauthHandler: ProgressHolder = ProgressHolder(tokenRepository, this, zenraLiaManager) {
        if (loginManager.isLoggedIn()) {
            loginManager.logout()
                    .toCell()
                    .subscribe { navigator.login() }
        }
    }

    override fun fetchUnits(offset: Int, limit: Int): Call<UnitsResponse> {
        // PagingRequest takes limit before offset, the reverse of this method's parameters.
        // Swapping them silently pages wrongly.
        val request =
                PagingRequest(CredentialsRequest.withToken(tokenRepository.getToken()), limit, offset)

        return getApiDescription()
                .getUnits(request)
    }

    override fun getUnitTemplate(unitId: String): Single<UnitTemplate> {

        // Template items are collected across all pages before UnitTemplate is built.
        return iterateThroughApi({ offset, limit ->
            getApiDescription().getUnitDetailTemplate(
                    UnitDetailTemplateRequest(
                            CredentialsRequest(tokenRepository.getToken()),
                            unitId,
                            limit,
                            offset
                    )
            )
        }, { items.toTemplateItems(null) }, { nextOffset })
                .map {
                    UnitTemplate(items = it)
                }
    }

    override fun fetchBulkValues(
        offset: Int,
        limit: Int,
        guids: List<String>,
        from: Long
    ): Call<BulkValuesResponse> {
        val request =
            BulkValuesRequest(
                CredentialsRequest.withToken(tokenRepository.getToken()),
                limit,
                offset,
                formatJsonDate(from),
                guids
            )

        return getApiDescription()
            .getBulkValuesForUnits(request)
    }

    override fun fetchValues(
        offset: Int,
        limit: Int,
        from: Long,
        to: Long,
        guids: List<String>?
    ): Call<ValuesResponse> {
        // HistoryRequest takes offset before limit, unlike PagingRequest. The timestamps are
        // formatted with formatJsonDate.
        val request =
            HistoryRequest(CredentialsRequest(tokenRepository.getToken()), offset, limit, 1000,
                formatJsonDate(from),
                formatJsonDate(to),
                "WS",
                guids)

        return getApiDescription().getHistory(request)
    }

    override fun updateSettings(
        user: Map<String, Any>,
        settings: Map<String, Any>?
    ): Completable {
        return Completable
                .defer { getApiDescription().updateSettings(user, settings) }
                .compose(oauthHandler.withOAuthHandlingCompletable())
    }

    override fun getUser(username: String): Single<User> {
        return Single
                .defer { getApiDescription().getUser(username) }
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    override fun fetchGroups(offset: Int, limit: Int): Call<GroupsResponse> {
        val request =
                PagingRequest(CredentialsRequest.withToken(tokenRepository.getToken()), limit, offset)

        return getApiDescription()
                .getGroups(request)
    }

    override suspend fun getUsersByAzureToken(token: String?): List<String> {
        return getApiDescription()
                .getUsersWithAzureToken(GetUsersWithAzureTokenRequest(token))
                .dataOrThrow()
    }

    override fun saveValues(updates: List<ValueResponseDescription>?): Completable {
        // defer reads the token at subscription time, so a token replaced by oauthHandler is
        // picked up when the request runs again.
        return Completable
                .defer {
                    getApiDescription().saveValues(ValuesSaveRequest(
                            CredentialsRequest.withToken(tokenRepository.getToken()),
                            updates
                    ))
                }
                .compose(oauthHandler.withOAuthHandlingCompletable())
    }

    /**
     * Every request asks apiCreator for the service instead of holding one.
     */
    fun getApiDescription(): ApiDescription = apiCreator.provideApiService()

    override fun fetchActiveRegions(offset: Int, limit: Int, request: List<ActiveRegionUnitRequest>): Call<ActiveRegionUnitResponse> {
        // ActiveRegionsRequest takes limit, then 0, then offset.
        val regionsRequest =
                ActiveRegionsRequest(CredentialsRequest.withToken(tokenRepository.getToken()), limit, 0, offset, request)

        return getApiDescription()
                .getActiveRegionsForUnits(regionsRequest)
    }

    override fun logout(): Completable {
        // Built eagerly with the current token and not composed with oauthHandler.
        return getApiDescription()
                .logout(SimpleRequest(CredentialsRequest.withToken(tokenRepository.getToken())))
    }

    override fun requestTemporaryToken(): Single<TemporaryToken> {
        // Authenticates with the application token rather than the user token.
        val request = SimpleRequest(
                CredentialsRequest.withApplicationToken(tokenRepository.getApplicationToken())
        )

        return getApiDescription().getTemporaryToken(request)
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    override suspend fun loginWithAzureToken(token: String?, clientId: String?) {
        val api = getApiDescription()
        val request = LoginWithAzureTokenRequest(clientId, token)
        val response = api.loginWithAzureToken(request)
        // Code 302 fails with GroupNotFoundException carrying redirectUrl, or an empty string when
        // it is null, and skips dataOrThrow.
        if (response.ec == 302) { // Move temporarily
            throw GroupNotFoundException(response.redirectUrl ?: "")
        } else {
            response.dataOrThrow()
        }
    }

    override fun requestCredentials(username: String, password: String): Single<Credentials> {
        val request = LoginRequest(
                CredentialsRequest.withCredentials(username, password)
        )

        return getApiDescription()
                .login(request)
                .map { loginResponse ->
                    loginResponse.dataOrThrow()
                }
                .flatMapHttpErrors()
    }

    override fun getUserSettings(): Single<List<UserSettings>> {
        return Single
                .defer { getApiDescription().getUserSettings(SimpleRequest(CredentialsRequest.withToken(tokenRepository.getToken()))) }
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())

    }

    override fun getCustomerSettings(): Single<CustomerSettings> {
        return Single
                .defer { getApiDescription().getCustomerSettings(SimpleRequest(CredentialsRequest.withToken(tokenRepository.getToken()))) }
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    override fun refreshCredentials(request: LoginRequest): Single<RefreshCredentials> {
        // Not composed with oauthHandler, so a failed refresh reaches the caller unchanged.
        return getApiDescription()
                .refresh(request)
                .flatMapHttpErrors()
    }

    override fun getRawUser(userSsoId: String?): Single<RawUser> {
        return Single
                .defer { getApiDescription().getRawUserData(userSsoId) }
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    override fun getUnitDetail(id: String): Single<UnitDetail> {
        return Single
                .defer { getApiDescription().getUnitData(id) }
                .flatMapHttpErrors()
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    override fun setToken(token: String): Completable {
        // The token is read when setToken is called, not on subscribe, and stays fixed for this
        // Completable.
        val request = PushTokenRequest(
                CredentialsRequest.withToken(tokenRepository.getToken()),
                token
        )

        return getApiDescription()
                .setPushToken(request)
                .compose(oauthHandler.withOAuthHandlingCompletable())
    }

    override fun deleteToken(token: String): Completable {
        return getApiDescription().deletePushToken(
                PushTokenRequest(CredentialsRequest.withToken(tokenRepository.getToken()), token)
        ).compose(oauthHandler.withOAuthHandlingCompletable())
    }

    /**
     * Fetches every page through apiCall and emits all items as one list. Each subscription starts
     * again from offset 0 with an empty list, and the whole loop runs under oauthHandler.
     */
    override fun <T, R : ApiResponse<E>, E> iterateThroughApi(apiCall: (offset: Int, limit: Int) -> Call<R>, responseMapper: E.() -> List<T>, offsetRetriever: E.() -> Int): Single<List<T>> {

        // Loads page after page until the response gives no further offset
        return Single.create<List<T>> { emitter ->
            try {
                val items = mutableListOf<T>()
                var offset = 0
                do {
                    // Page size is always 100 here, so the limit handed to apiCall is 100 whatever
                    // the caller passed elsewhere. execute() blocks the subscribing thread.
                    val response = apiCall(offset, 100).execute()
                    // A missing body becomes an HttpException built from the response. dataOrThrow
                    // turns an error payload into an exception, which reaches onError through the
                    // catch.
                    val page = response.body()?.dataOrThrow() ?: throw HttpException(response)
                    items.addAll(page.responseMapper())
                    // The last page must report an offset of 0 or less. Any positive value
                    // requests another page, so the server's offset has to move forward.
                    offset = page.offsetRetriever()
                } while (offset > 0)
                emitter.onSuccess(items)
            } catch (e: Exception) {
                // tryOnError is used so an error after disposal is not thrown as undeliverable.
                emitter.tryOnError(e)
            }
        }
                .compose(oauthHandler.withOAuthHandlingSingle())
    }

    override fun fetchValuesPage(offset: Int, limit: Int, descriptions: List<ValueDescription>, timestamp: Long): Call<ValuesResponse> {
        val request = ValuesRequest (
            CredentialsRequest.withToken(tokenRepository.getToken()),
            limit,
            offset,
            formatJsonDate(timestamp),
            values = descriptions
        )

        return getApiDescription().getValuesForUnits(request)
    }

    override fun getValues(descriptions: List<ValueDescription>, from: Long): Single<List<ValueResponseDescription>> {
        return iterateThroughApi({ offset, limit -> fetchValuesPage(offset, limit, descriptions, from) }, { items }, { nextOffset })
    }

    override fun getUnits(): Single<List<ComapUnit>> {
        return iterateThroughApi({ offset, limit -> fetchUnits(offset, limit) }, { items }, { nextOffset })
    }

    override fun getBulkValues(guids: List<String>, from: Long): Single<List<ValueResponseDescription>> {
        return iterateThroughApi({ offset, limit -> fetchBulkValues(offset, limit, guids, from) }, { items }, { nextOffset })
    }

    override fun getActiveRegions(units: List<ActiveRegionUnitRequest>): Single<List<ActiveRegionUnitResponse>> {
        return iterateThroughApi({ offset, limit -> fetchActiveRegions(offset, limit, units) }, { items }, { nextOffset })
    }
}
