/*
 * Declares the server calls the app makes, in three styles. RxJava Single and Completable methods
 * cover one-shot requests, Kotlin suspend-style methods take a Continuation, and Retrofit Calls
 * fetch one page at a given offset and limit. The paged calls are driven by iterateThroughApi,
 * which takes a page-call factory plus functions that pick the items and the next offset out of
 * each response. The PageRequest and Selector classes in this package have exactly those shapes. A
 * nested helper gives fetchValueResponses a form with a default argument.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.User;
import cz.jalvanix.websupervisor.model.api.model.UserSettings;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;
import cz.jalvanix.websupervisor.model.api.request.ActiveRegionUnitRequest;
import cz.jalvanix.websupervisor.model.api.request.LoginRequest;
import cz.jalvanix.websupervisor.model.api.response.ActiveRegionUnitResponse;
import cz.jalvanix.websupervisor.model.api.response.ActiveRegionsResponse;
import cz.jalvanix.websupervisor.model.api.response.HistoryResponse;
import cz.jalvanix.websupervisor.model.api.response.ApiResponse;
import cz.jalvanix.websupervisor.model.api.response.BulkValuesResponse;
import cz.jalvanix.websupervisor.model.api.response.Credentials;
import cz.jalvanix.websupervisor.model.api.response.CustomerSettings;
import cz.jalvanix.websupervisor.model.api.response.GroupsResponse;
import cz.jalvanix.websupervisor.model.api.response.RawUser;
import cz.jalvanix.websupervisor.model.api.response.RefreshCredentials;
import cz.jalvanix.websupervisor.model.api.response.TemporaryToken;
import cz.jalvanix.websupervisor.model.api.response.UnitDetail;
import cz.jalvanix.websupervisor.model.api.response.UnitsResponse;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;
import cz.jalvanix.websupervisor.model.api.response.ValuesResponse;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import io.reactivex.Completable;
import io.reactivex.Single;
import app.template.UnitTemplate;
import kotlin.Unit;

import retrofit2.Call;

/**
 * Interface for network operations with the server API.
 */
public interface ServerApi {
    /**
     * The methods returning Completable carry no response body.
     */
    Completable logout();

    /**
     * Follows the Kotlin suspend convention: the result is returned as Object and may be the
     * coroutine suspension marker, with the real outcome delivered through the continuation.
     */
    Object loginSuspend(String s, String s1, Continuation<? super Unit> continuation);

    Completable deleteToken(String token);

    Completable registerToken(String token);

    Completable updateSettings(Map<String, ? extends Object> map, Map<String, ? extends Object> map2);

    Single<CustomerSettings> getCustomerSettings();

    Completable saveValues(List<ValueResponseDescription> list);

    Single<Credentials> requestCredentials(String login, String password);

    Single<RefreshCredentials> refreshCredentials(LoginRequest request);

    Single<List<UserSettings>> getUserSettings();

    Single<User> getUser(String id);

    Single<RawUser> getRawUser(String id);

    Single<UnitDetail> getUnitDetail(String unitGuid);

    Single<UnitTemplate> getUnitTemplate(String unitId);

    Single<List<ComapUnit>> getUnits();

    /**
     * Selects values by full description here and by id strings in the next method; both also take
     * a long timestamp.
     */
    Single<List<ValueResponseDescription>> fetchValueResponses(List<ValueDescription> descriptions, long timestamp);

    Single<List<ValueResponseDescription>> fetchValueResponsesByIds(List<String> ids, long timestamp);

    Single<List<ActiveRegionUnitResponse>> getActiveRegions(List<ActiveRegionUnitRequest> requests);

    Single<TemporaryToken> requestTemporaryToken();

    /**
     * Suspend-style like loginSuspend; the continuation receives the list of id strings.
     */
    Object getValueIds(String valueGuid, Continuation<? super List<String>> continuation);

    static final class ComapApiDefaults {
        // The timestamp argument is always replaced by zero.
        public static Single fetchValueResponsesDefaults$default(ServerApi kt, List t, long l, int i, Object o) {
            // Takes the interface instance as its first argument, so callers can reach it
            // statically.
            return kt.fetchValueResponses(t, 0L);
        }
    }

    /**
     * Paged calls take the offset first and the limit second, the order in which the PageRequest
     * classes pass their two integers.
     */
    Call<UnitsResponse> fetchUnits(int offset, int limit);

    Call<BulkValuesResponse> fetchBulkValues(int offset, int limit, List<String> valueIds, long timestamp);
    Call<ValuesResponse> fetchValuesPage(int offset, int limit, List<ValueDescription> valueIds, long timestamp);
    Call<GroupsResponse> fetchGroups(int offset, int limit);

    Call<ActiveRegionsResponse> fetchActiveRegions(int offset, int limit, List<ActiveRegionUnitRequest> requests);

    /**
     * Besides offset and limit, the range page takes from and to bounds ahead of the value list.
     */
    Call<HistoryResponse> fetchRangePage(int offset, int limit, long from, long to, List<ValueDescription> list);

    /**
     * Pages through an endpoint, collecting the items of each response.
     *
     * @param apply creates the call for a page
     * @param getItems gets the items of a response
     * @param getNextOffset gets the offset of the next page from a response
     */
    <T, R extends ApiResponse<E>, E> Single<List<T>> iterateThroughApi(Function2<? super Integer,? super Integer,? extends Call<R>> apply, Function1<? super E,? extends List<? extends T>> getItems, Function1<? super E,Integer> getNextOffset);

}
