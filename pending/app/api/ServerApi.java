package app.api;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.User;
import cz.jalvanix.websupervisor.model.api.model.UserSettings;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;
import cz.jalvanix.websupervisor.model.api.request.ActiveRegionUnitRequest;
import cz.jalvanix.websupervisor.model.api.request.LoginRequest;
import cz.jalvanix.websupervisor.model.api.response.ActiveRegionUnitResponse;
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

import app.callback.ValueCallback;
import app.callback.ValueCallback2;
import app.coroutines.Continuation;
import app.rx.core.CellStream;
import app.rx.core.SingleResult;
import app.template.TemplateList;
import app.util.types.Unit;

import retrofit2.Call;

/**
 * Interface for network operations with the server API.
 */
public interface ServerApi {
    /**
     * The methods returning CellStream carry no response body.
     */
    CellStream logout2();

    /**
     * Delivers its result through the continuation; the continuation's result type is Unit.
     */
    Object loginSuspend(String s, String s1, Continuation<? super Unit> continuation);

    CellStream deleteUser(String userEmail);

    CellStream deleteToken(String token);

    /**
     * Both maps are sent as given; their keys and values are not checked here.
     */
    CellStream updateSettings(Map<String, ? extends Object> map, Map<String, ? extends Object> map2);

    SingleResult<CustomerSettings> getCustomerSettings();

    CellStream saveValues(List<ValueResponseDescription> list);

    SingleResult<Credentials> requestCredentials(String login, String password);

    SingleResult<RefreshCredentials> refreshCredentials(LoginRequest request);

    SingleResult<List<UserSettings>> getUserSettings();

    SingleResult<User> getUser(String id);

    SingleResult<RawUser> getRawUser(String id);

    SingleResult<UnitDetail> getUnitDetail(String unitGuid);

    SingleResult<TemplateList> fetchCustomerInfo(String unitId);

    SingleResult<List<ComapUnit>> getUnits();

    /**
     * The timestamp goes to the server with the descriptions.
     */
    SingleResult<List<ValueResponseDescription>> fetchValueResponses(List<ValueDescription> descriptions, long timestamp);

    SingleResult<List<ValueResponseDescription>> fetchValueResponsesByIds(List<String> ids, long timestamp);

    SingleResult<List<ActiveRegionUnitResponse>> getActiveRegions(List<ActiveRegionUnitRequest> requests);

    SingleResult<TemporaryToken> requestTemporaryToken();

    /**
     * Delivers the value ids for valueGuid through the continuation.
     */
    Object getValueIds(String valueGuid, Continuation<? super List<String>> continuation);

    /**
     * Default-argument helper for fetchValueResponses.
     */
    static final class ComapApiDefaults {
        // The timestamp argument is always replaced by zero.
        public static SingleResult fetchValueResponsesDefaults$default(ServerApi kt, List t, long l, int i, Object o) {
            // The list is passed through unchanged; l, i and o are never read.
            return kt.fetchValueResponses(t, 0L);
        }
    }

    /**
     * The paged calls take offset and limit. iterateThroughApi supplies both through a
     * page-request callback.
     */
    Call<UnitsResponse> fetchUnits(int offset, int limit);

    /**
     * Takes plain value id strings, while fetchValuesPage takes ValueDescription objects.
     */
    Call<BulkValuesResponse> fetchBulkValues(int offset, int limit, List<String> valueIds, long timestamp);
    Call<ValuesResponse> fetchValuesPage(int offset, int limit, List<ValueDescription> valueIds, long timestamp);
    Call<GroupsResponse> fetchGroups(int offset, int limit);

    /**
     * Raw types. The page is built from whatever list of requests the caller passes.
     */
    Call fetchActiveRegions(int offset, int limit, List requests);

    /**
     * Like the other paged calls, but bounded by the from and to timestamps.
     */
    Call fetchRangePage(int offset, int limit, long from, long to, List list);

    /**
     * Pages through an endpoint, collecting the items of each response.
     *
     * @param apply creates the call for a page
     * @param getItems gets the items of a response
     * @param getNextOffset gets the offset of the next page from a response
     */
    <T, R extends ApiResponse<E>, E> SingleResult<List<T>> iterateThroughApi(ValueCallback2<? super Integer,? super Integer,? extends Call<R>> apply, ValueCallback<? super E,? extends List<? extends T>> getItems, ValueCallback<? super E,Integer> getNextOffset);

}
