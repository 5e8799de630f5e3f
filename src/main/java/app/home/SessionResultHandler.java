/*
 * A single RxJava Consumer for several results of UserRepositoryImpl, with the branch chosen once
 * by caseIndex. Cases 0 and 1 take a (User, AccountSettings) pair and write the language, account
 * type, refresh period and six display flags into the repository's preferences. Case 2 stores
 * tokens from a Credentials object in the token store and the username in preferences and the
 * crash logger. Any other index maps a User's rights and bulk-inserts them through the rights DAO.
 */
package app.home;

import app.account.AccountSettings;
import app.domain.UserRightItem;
import app.model.UserRight;
import app.support.LocaleManager;
import app.settings2.UserRightDao;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ApiUserRight;
import cz.jalvanix.websupervisor.model.api.model.User;
import cz.jalvanix.websupervisor.model.api.model.UserKt;
import cz.jalvanix.websupervisor.model.api.response.Credentials;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Each instance handles only one kind of input, so the object passed to accept must match the type
 * its caseIndex expects, or the cast throws ClassCastException.
 */
public final class SessionResultHandler implements io.reactivex.functions.Consumer {

    /**
     * 0 and 1 expect a kotlin.Pair of User and AccountSettings, 2 expects Credentials, and any
     * other value expects a User.
     */
    public final int caseIndex;

    public final UserRepositoryImpl userRepository;

    public SessionResultHandler(UserRepositoryImpl userRepository, int caseIndex) {
        this.caseIndex = caseIndex;
        this.userRepository = userRepository;
    }

    @Override
    public final void accept(Object obj) {
        switch (caseIndex) {
            case 0: {
                UserRepositoryImpl repository = this.userRepository;
                // The first element of the pair is the User and the second is the AccountSettings;
                // the order matters because both are cast without checks.
                kotlin.Pair pair = (kotlin.Pair) obj;
                UiHelpers.requireNonNullParam(repository, "this$0");
                User user = (User) pair.getFirst();
                AccountSettings accountSettings = (AccountSettings) pair.getSecond();
                // Only the language subtag of the user's culture tag is passed on, e.g. "cs-CZ"
                // gives "cs"; the value contextFor returns is not kept.
                LocaleManager.INSTANCE.contextFor(java.util.Locale.forLanguageTag(user.getCulture()).getLanguage());
                UiHelpers.putStringPref(repository.sp, "account_type", user.getAccountTypeWsv4().getRawName());
                // The stored period is 70% of the connected-online period, cut toward zero by the
                // long cast: 100 gives 70, and 15 gives 10 because 10.5 is truncated.
                UiHelpers.putPeriod(repository.sp, (long) (user.getWsv4Permits().getConnectedOnlinePeriod() * 0.7));
                // The six account flags are copied one to one into their own boolean preference
                // keys, replacing any earlier values.
                UiHelpers.putBooleanPref(repository.sp, "nocomm_preference", accountSettings.noComm);
                UiHelpers.putBooleanPref(repository.sp, "showst1_preference", accountSettings.showSt1);
                UiHelpers.putBooleanPref(repository.sp, "showst2_preference", accountSettings.showSt2);
                UiHelpers.putBooleanPref(repository.sp, "showst3_preference", accountSettings.showSt3);
                UiHelpers.putBooleanPref(repository.sp, "showst4_preference", accountSettings.showSt4);
                UiHelpers.putBooleanPref(repository.sp, "showstsd_preference", accountSettings.showStSd);
                // Case 0 only; the session is marked logged in last, after all preferences are written.
                repository.loginManager.setLoggedIn();
                return;
            }
            case 1: {
                UserRepositoryImpl repository = this.userRepository;
                kotlin.Pair pair = (kotlin.Pair) obj;
                UiHelpers.requireNonNullParam(repository, "this$0");
                User user = (User) pair.getFirst();
                AccountSettings accountSettings = (AccountSettings) pair.getSecond();
                LocaleManager.INSTANCE.contextFor(java.util.Locale.forLanguageTag(user.getCulture()).getLanguage());
                // Keep these writes in step with case 0; the two branches differ only in the final
                // login call.
                UiHelpers.putStringPref(repository.sp, "account_type", user.getAccountTypeWsv4().getRawName());
                UiHelpers.putPeriod(repository.sp, (long) (user.getWsv4Permits().getConnectedOnlinePeriod() * 0.7));
                UiHelpers.putBooleanPref(repository.sp, "nocomm_preference", accountSettings.noComm);
                UiHelpers.putBooleanPref(repository.sp, "showst1_preference", accountSettings.showSt1);
                UiHelpers.putBooleanPref(repository.sp, "showst2_preference", accountSettings.showSt2);
                UiHelpers.putBooleanPref(repository.sp, "showst3_preference", accountSettings.showSt3);
                UiHelpers.putBooleanPref(repository.sp, "showst4_preference", accountSettings.showSt4);
                UiHelpers.putBooleanPref(repository.sp, "showstsd_preference", accountSettings.showStSd);
                // Case 1 makes the same writes as case 0 but does not mark the session logged in.
                return;
            }
            case 2: {
                UserRepositoryImpl repository = this.userRepository;
                Credentials credentials = (Credentials) obj;
                UiHelpers.requireNonNullParam(repository, "this$0");
                // Tokens go to the token store's own preferences, while the username goes to the
                // repository's preferences under "user_id".
                TokenStore tokenStore = repository.tokenRepository;
                String token = credentials.getToken();
                String applicationToken = credentials.getApplicationToken();
                Objects.requireNonNull(tokenStore);
                // Both tokens are checked before the first write, so a missing token stops the
                // branch before anything is stored.
                UiHelpers.requireNonNullParam(token, "token");
                UiHelpers.requireNonNullParam(applicationToken, "appToken");
                UiHelpers.putStringPref(tokenStore.prefs, "token", token);
                UiHelpers.putStringPref(tokenStore.prefs, "app_token", applicationToken);
                String username = credentials.getUsername();
                UiHelpers.putStringPref(repository.sp, "user_id", username);
                // The crash logger gets the same username that was just stored, so reports can be
                // matched to the stored user id.
                repository.crashReportingLogger.setUserId(username);
                return;
            }
            default: {
                UserRepositoryImpl repository = this.userRepository;
                User user = (User) obj;
                UiHelpers.requireNonNullParam(repository, "this$0");
                UserRightDao userRightDao = repository.userRightsDao;
                // Rights come straight from the User object and may be null.
                Iterable rights = user.getRights();
                // Null rights are replaced with kotlin.collections.EmptyList.INSTANCE, so the mapping and insertAll still run.
                if (rights == null) {
                    rights = kotlin.collections.EmptyList.INSTANCE;
                }
                // collectionSizeOrDefault uses the real size when rights is a Collection and 10
                // otherwise, only to size the list up front.
                ArrayList<UserRight> mapped = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rights, 10));
                for (ApiUserRight right : (Iterable<ApiUserRight>) rights) {
                    // Each API right is turned into a domain item first, and only its right id and
                    // value are kept in the stored UserRight.
                    UserRightItem item = UserKt.toDomain(right);
                    UiHelpers.requireNonNullParam(item, "<this>");
                    mapped.add(new UserRight(item.right.id, item.value));
                }
                // The whole mapped list is passed in one call, in the order the API returned it.
                userRightDao.insertAll(mapped);
                return;
            }
        }
    }
}
