/*
 * Collects many small RxJava mapping steps in one Function class: each public constant is an
 * instance fixed to one kind, and apply() switches on that kind to convert its input. The steps
 * turn API replies into a Single or Observable that either succeeds or errors, unwrap Resource and
 * LoadState values, filter or reshape lists of groups, rights, units and settings items, and test
 * a SettingsState against SettingsState.DEFAULT. Each case first passes its input to
 * UiHelpers.requireNonNullParam and then casts it, so an input of the wrong type fails with
 * ClassCastException.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.model.ComapGroup;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.response.ActiveRegionUnitResponse;
import cz.jalvanix.websupervisor.model.api.response.ApiResponse;
import cz.jalvanix.websupervisor.model.api.response.ApiResponseKt;
import cz.jalvanix.websupervisor.model.api.response.LoginResponse;
import cz.jalvanix.websupervisor.model.api.response.RefreshCredentials;
import cz.jalvanix.websupervisor.model.api.response.TemporaryToken;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import app.zenralia.Logoutable;
import app.model.ApiItem;
import app.model.UserRight;
import app.group.errors.GroupNotFoundException;
import app.model.AlarmCategory;
import app.model.LoadState;
import app.model.Resource;
import app.model.SettingsState;
import app.rights.RightKind;
import app.domain.UserRightItem;
import app.settings.HomeScreenItem;
import app.settings.LanguageItem;
import app.util.UiHelpers;

public final class ResponseMapper2 implements io.reactivex.functions.Function {
    public static final ResponseMapper2 LOGIN_TO_RESULT = new ResponseMapper2(0);
    public static final ResponseMapper2 TOKEN_TO_LT = new ResponseMapper2(1);
    public static final ResponseMapper2 STATE_TO_UNIT = new ResponseMapper2(2);
    public static final ResponseMapper2 FIRST_OF_LIST = new ResponseMapper2(3);
    public static final ResponseMapper2 STATE_TO_OBSERVABLE = new ResponseMapper2(4);
    public static final ResponseMapper2 REGIONS_TO_UNITS = new ResponseMapper2(5);
    public static final ResponseMapper2 FILTER_GROUPS = new ResponseMapper2(6);
    public static final ResponseMapper2 USER_RIGHTS_TO_ITEMS = new ResponseMapper2(7);
    public static final ResponseMapper2 API_RESPONSE_TO_SINGLE = new ResponseMapper2(8);
    public static final ResponseMapper2 LOGOUT = new ResponseMapper2(9);
    public static final ResponseMapper2 STATE_ERROR = new ResponseMapper2(10);
    public static final ResponseMapper2 IS_EMPTY_STATE = new ResponseMapper2(11);
    public static final ResponseMapper2 STATE_VALUE = new ResponseMapper2(12);
    public static final ResponseMapper2 FLATTEN_LISTS = new ResponseMapper2(13);
    public static final ResponseMapper2 PICK_SELECTED_ITEM = new ResponseMapper2(14);
    public static final ResponseMapper2 PICK_ENABLED_LANGUAGE = new ResponseMapper2(15);
    public static final ResponseMapper2 SETTINGS_SELECTION = new ResponseMapper2(16);
    public static final ResponseMapper2 IS_ACTIVE_FLAG = new ResponseMapper2(17);
    public static final ResponseMapper2 IS_DEFAULT_SETTINGS = new ResponseMapper2(18);
    public static final ResponseMapper2 IS_ENABLED_FLAG = new ResponseMapper2(19);
    public static final ResponseMapper2 IS_DEFAULT_VALUES = new ResponseMapper2(20);
    public static final ResponseMapper2 SETTINGS_OF_RECORD = new ResponseMapper2(21);
    public static final ResponseMapper2 REFRESH_TO_UNIT = new ResponseMapper2(22);

    /**
     * Chooses the branch in apply(); 22 and any value above it reach the default branch.
     */
    public final int kind;

    public ResponseMapper2(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                LoginResponse loginResponse = (LoginResponse) obj;
                UiHelpers.requireNonNullParam(loginResponse, "loginResponse");
                io.reactivex.Single result;
                // a 302 answer carries the address to continue the login at
                if (loginResponse.getEc() == 302) {
                    String redirectUrl = loginResponse.getRedirectUrl();
                    // The exception always receives a non-null string: a 302 reply without a
                    // redirect address gets an empty one.
                    if (redirectUrl == null) {
                        redirectUrl = "";
                    }
                    result = io.reactivex.Single.error(new GroupNotFoundException(redirectUrl));
                } else {
                    // Any other code, whether success or not, passes the response on unchanged.
                    result = io.reactivex.Single.just(loginResponse);
                }
                return result;
            }
            case 1:
                UiHelpers.requireNonNullParam(obj, "it");
                return ((TemporaryToken) obj).getLt();
            case 2:
                UiHelpers.requireNonNullParam(obj, "it");
                // Precondition: the Resource must be Loaded; any other state throws
                // ClassCastException here, as kinds 10 and 12 do for their own subtypes.
                return ((ComapUnit) ((Resource.Loaded) ((Resource) obj)).data);
            case 3:
                UiHelpers.requireNonNullParam(obj, "it");
                // Takes the first element only; an empty list throws IndexOutOfBoundsException
                // from get(0).
                return (ApiItem) ((List) obj).get(0);
            case 4: {
                Resource resource = (Resource) obj;
                UiHelpers.requireNonNullParam(resource, "it");
                // Loaded emits its data once and completes, Failed emits its error, and any other
                // Resource, such as Empty, becomes an Observable that completes without items.
                return resource instanceof Resource.Loaded ? io.reactivex.Observable.just(((Resource.Loaded) resource).data)
                        : resource instanceof Resource.Failed ? io.reactivex.Observable.error(((Resource.Failed) resource).error)
                        : io.reactivex.Observable.empty();
            }
            case 5: {
                List<ActiveRegionUnitResponse> responses = (List<ActiveRegionUnitResponse>) obj;
                UiHelpers.requireNonNullParam(responses, "responses");
                // The size hint only presizes the list: a collection gives its own size, and 10 is
                // used otherwise.
                ArrayList pairs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(responses, 10));
                for (ActiveRegionUnitResponse response : responses) {
                    pairs.add(new kotlin.Pair(response.getUnitGuid(), response.getRegions()));
                }
                // Builds a map from unit guid to its regions; when two responses share a guid, the
                // later one's regions win. Example: [(u1, A), (u1, B)] gives {u1=B}.
                return kotlin.collections.MapsKt.toMap(pairs);
            }
            case 6: {
                List<ComapGroup> groups = (List<ComapGroup>) obj;
                UiHelpers.requireNonNullParam(groups, "it");
                ArrayList<ComapGroup> controlGroups = new ArrayList<>();
                for (ComapGroup group : groups) {
                    if (!UiHelpers.areEqual(group.getGroupType(), "WebControl")) {
                        controlGroups.add(group);
                    }
                }
                // The second pass keeps only groups with at least one unit guid, so neither a
                // WebControl group nor a group without units reaches the result. Example:
                // [WebControl with units, Other with none, Other with units] gives only the last
                // one.
                ArrayList<ComapGroup> groupsWithUnits = new ArrayList<>();
                for (ComapGroup group : controlGroups) {
                    if (!group.getUnitGuids().isEmpty()) {
                        groupsWithUnits.add(group);
                    }
                }
                return groupsWithUnits;
            }
            case 7: {
                List<UserRight> userRights = (List<UserRight>) obj;
                UiHelpers.requireNonNullParam(userRights, "userRights");
                ArrayList<UserRightItem> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(userRights, 10));
                for (UserRight userRight : userRights) {
                    UiHelpers.requireNonNullParam(userRight, "<this>");
                    // Each right keeps its enabled flag as the item's checked state; the id is
                    // mapped to a typed RightKind below.
                    boolean checked = userRight.enabled;
                    String id = userRight.right;
                    UiHelpers.requireNonNullParam(id, "id");
                    RightKind right;
                    // Only the ids dashboard and mobile_app get their own singleton kinds; any
                    // other id is kept as Other carrying the raw id string.
                    if (UiHelpers.areEqual(id, "dashboard")) {
                        right = RightKind.Dashboard.INSTANCE;
                    } else {
                        if (UiHelpers.areEqual(id, "mobile_app")) {
                            right = RightKind.MobileApp.INSTANCE;
                        } else {
                            right = new RightKind.Other(id);
                        }
                    }
                    RightKind rightKind = right;
                    items.add(new UserRightItem(checked, rightKind));
                }
                return items;
            }
            case 8: {
                ApiResponse response = (ApiResponse) obj;
                UiHelpers.requireNonNullParam(response, "response");
                // Only error code 200 counts as success and yields the response entity; any other
                // code becomes an error built by ApiResponseKt.toHttpException, so downstream sees
                // a failed Single instead of a reply.
                return response.getErrorCode() == 200 ? io.reactivex.Single.just(response.getResponseEntity())
                        : io.reactivex.Single.error(ApiResponseKt.toHttpException(response));
            }
            case 9:
                UiHelpers.requireNonNullParam(obj, "it");
                // Delegates to the input's own logout() and returns its result unchanged.
                return ((Logoutable) obj).logout();
            case 10:
                UiHelpers.requireNonNullParam(obj, "state");
                return ((Resource.Failed) ((Resource) obj)).error;
            case 11:
                UiHelpers.requireNonNullParam(obj, "state");
                // True only for Empty; Loaded, Failed or any other state give false.
                return ((Resource) obj) instanceof Resource.Empty;
            case 12:
                UiHelpers.requireNonNullParam(obj, "state");
                return ((Resource.Loaded) ((Resource) obj)).data;
            case 13:
                UiHelpers.requireNonNullParam(obj, "it");
                // Removes duplicates while keeping first-seen order, since toMutableSet builds a
                // LinkedHashSet. Example: [a, b, a, c] gives [a, b, c].
                return kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toMutableSet((List) obj));
            case 14: {
                List<HomeScreenItem> items = (List<HomeScreenItem>) obj;
                UiHelpers.requireNonNullParam(items, "items");
                // An empty list makes first() throw NoSuchElementException, so callers must pass
                // at least one item.
                HomeScreenItem selectedItem = null;
                for (HomeScreenItem item : items) {
                    // The first checked item wins, even when several are checked.
                    if (item.checked) {
                        selectedItem = item;
                        break;
                    }
                }
                // falls back to the first item when none is selected
                return selectedItem == null ? (HomeScreenItem) kotlin.collections.CollectionsKt.first(items) : selectedItem;
            }
            case 15: {
                List<LanguageItem> languageItems = (List<LanguageItem>) obj;
                UiHelpers.requireNonNullParam(languageItems, "languageItems");
                // Unlike kind 14 there is no fallback: when no language is checked, including when
                // the list is empty, the exception below is thrown.
                for (LanguageItem languageItem : languageItems) {
                    if (languageItem.checked) {
                        return languageItem;
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            case 16:
                UiHelpers.requireNonNullParam(obj, "it");
                // Yields the icon resource of the current sort; kind 21 does the same.
                return ((SettingsState) obj).sort.iconRes;
            case 17: {
                LoadState loadState = (LoadState) obj;
                UiHelpers.requireNonNullParam(loadState, "it");
                // True only while a manual refresh is loading; any other state, or a load that is
                // not manual, gives false. Kind 19 performs the same test.
                return loadState instanceof LoadState.Loading && ((LoadState.Loading) loadState).getManualRefresh();
            }
            case 18: {
                SettingsState settingsState = (SettingsState) obj;
                UiHelpers.requireNonNullParam(settingsState, "it");
                List<AlarmCategory> categories = settingsState.alarmFilters;
                SettingsState defaults = SettingsState.DEFAULT;
                // True only when both the alarm filters and the group filter match
                // SettingsState.DEFAULT; the alarm filters go through areEqual and the group
                // filter through ==. Kind 20 repeats this test.
                return UiHelpers.areEqual(categories, defaults.alarmFilters) && settingsState.groupFilter == defaults.groupFilter;
            }
            case 19: {
                LoadState loadState = (LoadState) obj;
                UiHelpers.requireNonNullParam(loadState, "it");
                return loadState instanceof LoadState.Loading && ((LoadState.Loading) loadState).getManualRefresh();
            }
            case 20: {
                SettingsState settingsState = (SettingsState) obj;
                UiHelpers.requireNonNullParam(settingsState, "it");
                List<AlarmCategory> categories = settingsState.alarmFilters;
                SettingsState defaults = SettingsState.DEFAULT;
                return UiHelpers.areEqual(categories, defaults.alarmFilters) && settingsState.groupFilter == defaults.groupFilter;
            }
            case 21:
                UiHelpers.requireNonNullParam(obj, "it");
                return ((SettingsState) obj).sort.iconRes;
            default:
                // For kind 22 and any unlisted kind, the credentials are only checked and cast,
                // then discarded, and Unit is returned.
                UiHelpers.requireNonNullParam((RefreshCredentials) obj, "it");
                return kotlin.Unit.INSTANCE;
        }
    }
}
