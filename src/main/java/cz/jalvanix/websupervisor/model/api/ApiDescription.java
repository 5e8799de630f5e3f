/*
 * Retrofit description of the server API: every method POSTs its request object as the body,
 * serialized to JSON by the Moshi converter from ApiCreator, to a path resolved against the
 * configured server. The return type decides how a call runs: Single emits the parsed body once,
 * Completable reports only success or error, Call must be executed or enqueued by the caller, and
 * methods that take a Continuation are Kotlin suspend functions.
 */
package cz.jalvanix.websupervisor.model.api;

import cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate.ApiUnitTemplateResponse;
import cz.jalvanix.websupervisor.model.api.request.ActiveRegionsRequest;
import cz.jalvanix.websupervisor.model.api.request.BulkValuesRequest;
import cz.jalvanix.websupervisor.model.api.request.GetUsersWithAzureTokenRequest;
import cz.jalvanix.websupervisor.model.api.request.HistoryRequest;
import cz.jalvanix.websupervisor.model.api.request.LoginRequest;
import cz.jalvanix.websupervisor.model.api.request.LoginWithAzureTokenRequest;
import cz.jalvanix.websupervisor.model.api.request.PagingRequest;
import cz.jalvanix.websupervisor.model.api.request.PushTokenRequest;
import cz.jalvanix.websupervisor.model.api.request.SetValuesRequest;
import cz.jalvanix.websupervisor.model.api.request.SimpleRequest;
import cz.jalvanix.websupervisor.model.api.request.UnitDetailRequest;
import cz.jalvanix.websupervisor.model.api.request.UnitDetailTemplateRequest;
import cz.jalvanix.websupervisor.model.api.request.UpdateUserRequest;
import cz.jalvanix.websupervisor.model.api.request.UserRequest;
import cz.jalvanix.websupervisor.model.api.request.ValuesRequest;
import cz.jalvanix.websupervisor.model.api.response.AccountSettingsResponse;
import cz.jalvanix.websupervisor.model.api.response.ActiveRegionsResponse;
import cz.jalvanix.websupervisor.model.api.response.BulkValuesResponse;
import cz.jalvanix.websupervisor.model.api.response.CustomerSettingsResponse;
import cz.jalvanix.websupervisor.model.api.response.GetUsersWithAzureTokenResponse;
import cz.jalvanix.websupervisor.model.api.response.GroupsResponse;
import cz.jalvanix.websupervisor.model.api.response.HistoryResponse;
import cz.jalvanix.websupervisor.model.api.response.LoginResponse;
import cz.jalvanix.websupervisor.model.api.response.LoginWithAzureTokenResponse;
import cz.jalvanix.websupervisor.model.api.response.RefreshResponse;
import cz.jalvanix.websupervisor.model.api.response.TemporaryTokenResponse;
import cz.jalvanix.websupervisor.model.api.response.UnitDetailResponse;
import cz.jalvanix.websupervisor.model.api.response.UnitsResponse;
import cz.jalvanix.websupervisor.model.api.response.UserRawResponse;
import cz.jalvanix.websupervisor.model.api.response.UserResponse;
import cz.jalvanix.websupervisor.model.api.response.ValuesResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiDescription {
   /**
    * Paths have no leading "/", so they are appended to the base URL's path; a base ending in
    * "/ws/" gives "/ws/api/api.svc/get/settings".
    */
   @POST("api/api.svc/get/settings")
   Single<AccountSettingsResponse> getAccountSettings(@Body SimpleRequest request);

   @POST("api/api.svc/get/user")
   Single<UserResponse> getUser(@Body UserRequest request);

   /**
    * Same endpoint as getUser; only the response model differs, so one reply can be parsed into
    * either shape.
    */
   @POST("api/api.svc/get/user")
   Single<UserRawResponse> getRawUser(@Body UserRequest request);

   /**
    * Completable ignores the response body; a non-2xx status arrives as an error.
    */
   @POST("api/api.svc/edit/user")
   Completable updateUser(@Body UpdateUserRequest request);

   @POST("api/api.svc/get/customersettings")
   Single<CustomerSettingsResponse> getCustomerSettings(@Body SimpleRequest request);

   /**
    * Returns a Call that has not started: nothing is sent until execute() or enqueue(), and a Call
    * runs only once, so clone() is needed for another attempt.
    */
   @POST("api/api.svc/get/units")
   Call<UnitsResponse> getUnits(@Body PagingRequest request);

   @POST("api/api.svc/get/groups")
   Call<GroupsResponse> getGroups(@Body PagingRequest request);

   @POST("api/api.svc/get/values")
   Call<ValuesResponse> getValuesForUnits(@Body ValuesRequest request);

   @POST("api/api.svc/get/bulkValues")
   Call<BulkValuesResponse> getBulkValuesForUnits(@Body BulkValuesRequest request);

   @POST("api/api.svc/get/history")
   Call<HistoryResponse> getHistory(@Body HistoryRequest request);

   /**
    * Single is cold: the request is sent on each subscription, so subscribing twice posts twice.
    */
   @POST("api/api.svc/get/unit")
   Single<UnitDetailResponse> getUnitDetail(@Body UnitDetailRequest request);

   @POST("api/api.svc/get/regions")
   Call<ActiveRegionsResponse> getActiveRegionsForUnits(@Body ActiveRegionsRequest request);

   @POST("api/api.svc/set/values")
   Completable setValues(@Body SetValuesRequest request);

   @POST("api/api.svc/get/temporaryToken")
   Single<TemporaryTokenResponse> getTemporaryToken(@Body SimpleRequest request);

   @POST("api/api.svc/get/mobileTemplateUnit")
   Call<ApiUnitTemplateResponse> getUnitDetailTemplate(@Body UnitDetailTemplateRequest request);

   @POST("api/api.svc/login")
   Single<LoginResponse> login(@Body LoginRequest request);

   /**
    * Also posts to the login endpoint; refresh differs from login only in reading the reply as
    * RefreshResponse.
    */
   @POST("api/api.svc/login")
   Single<RefreshResponse> refresh(@Body LoginRequest request);

   /**
    * Suspend-style method: the trailing Continuation receives the parsed response or the failure,
    * and the call must come from a coroutine.
    */
   @POST("api/api.svc/loginMsal")
   Object loginWithAzureToken(@Body LoginWithAzureTokenRequest request, Continuation<? super LoginWithAzureTokenResponse> continuation);

   @POST("api/api.svc/getUserByMsal")
   Object getUsersWithAzureToken(@Body GetUsersWithAzureTokenRequest request, Continuation<? super GetUsersWithAzureTokenResponse> continuation);

   @POST("api/api.svc/logout")
   Completable logout(@Body SimpleRequest request);

   /**
    * setPushToken and deletePushToken take the same PushTokenRequest; only the path decides
    * between registering and unregistering the device.
    */
   @POST("api/api.svc/register/mobileDevice")
   Completable setPushToken(@Body PushTokenRequest request);

   @POST("api/api.svc/unregister/mobileDevice")
   Completable deletePushToken(@Body PushTokenRequest request);
}
