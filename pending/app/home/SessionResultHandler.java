package app.home;

import app.domain.AccountSettings;
import app.domain.UserRightItem;
import app.rights.UserRight;
import app.settings2.UserRightDao;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ApiUserRight;
import cz.jalvanix.websupervisor.model.api.model.User;
import cz.jalvanix.websupervisor.model.api.model.UserKt;
import cz.jalvanix.websupervisor.model.api.response.Credentials;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One consumer for four callbacks, selected by caseIndex. Cases 0 and 1 store user and account
 * settings, case 2 stores credentials, and any other index stores user rights.
 */
public final class SessionResultHandler implements a9.g_2 {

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
                w9.e pair = (w9.e) obj;
                UiHelpers.requireNonNullParam(repository, "this$0");
                User user = (User) pair.d;
                AccountSettings accountSettings = (AccountSettings) pair.e;
                // The culture is applied before any preference is written.
                repository.localeManager.setCulture(user.getCulture());
                UiHelpers.putStringPref(repository.preferences, "account_type", user.getAccountTypeWsv4().getRawName());
                // The stored period is 70% of connectedOnlinePeriod, truncated. For example, 100
                // gives 70 and 15 gives 10, since 10.5 truncates.
                UiHelpers.putPeriod(repository.preferences, (long) (user.getWsv4Permits().getConnectedOnlinePeriod() * 0.7));
                UiHelpers.putBooleanPref(repository.preferences, "nocomm_preference", accountSettings.noComm);
                UiHelpers.putBooleanPref(repository.preferences, "showst1_preference", accountSettings.showSt1);
                UiHelpers.putBooleanPref(repository.preferences, "showst2_preference", accountSettings.showSt2);
                UiHelpers.putBooleanPref(repository.preferences, "showst3_preference", accountSettings.showSt3);
                UiHelpers.putBooleanPref(repository.preferences, "showst4_preference", accountSettings.showSt4);
                UiHelpers.putBooleanPref(repository.preferences, "showstsd_preference", accountSettings.showStSd);
                // Case 0 only; the refresh runs last, after all preferences are written.
                repository.session.refresh();
                return;
            }
            case 1: {
                UserRepositoryImpl repository = this.userRepository;
                w9.e pair = (w9.e) obj;
                UiHelpers.requireNonNullParam(repository, "this$0");
                User user = (User) pair.d;
                AccountSettings accountSettings = (AccountSettings) pair.e;
                repository.localeManager.setCulture(user.getCulture());
                UiHelpers.putStringPref(repository.preferences, "account_type", user.getAccountTypeWsv4().getRawName());
                UiHelpers.putPeriod(repository.preferences, (long) (user.getWsv4Permits().getConnectedOnlinePeriod() * 0.7));
                UiHelpers.putBooleanPref(repository.preferences, "nocomm_preference", accountSettings.noComm);
                UiHelpers.putBooleanPref(repository.preferences, "showst1_preference", accountSettings.showSt1);
                UiHelpers.putBooleanPref(repository.preferences, "showst2_preference", accountSettings.showSt2);
                UiHelpers.putBooleanPref(repository.preferences, "showst3_preference", accountSettings.showSt3);
                UiHelpers.putBooleanPref(repository.preferences, "showst4_preference", accountSettings.showSt4);
                UiHelpers.putBooleanPref(repository.preferences, "showstsd_preference", accountSettings.showStSd);
                // Case 1 makes the same writes as case 0 but does not refresh the session.
                return;
            }
            case 2: {
                UserRepositoryImpl repository = this.userRepository;
                Credentials credentials = (Credentials) obj;
                UiHelpers.requireNonNullParam(repository, "this$0");
                TokenStore tokenStore = repository.tokenStore;
                String token = credentials.getToken();
                String applicationToken = credentials.getApplicationToken();
                // Both tokens are checked before either is written.
                Objects.requireNonNull(tokenStore);
                UiHelpers.requireNonNullParam(token, "token");
                UiHelpers.requireNonNullParam(applicationToken, "appToken");
                UiHelpers.putStringPref(tokenStore.preferences, "token", token);
                UiHelpers.putStringPref(tokenStore.preferences, "app_token", applicationToken);
                // The same username goes to preferences and to the tracker. It is not null-checked
                // here.
                String username = credentials.getUsername();
                UiHelpers.putStringPref(repository.preferences, "user_id", username);
                repository.userIdTracker.setUserId(username);
                return;
            }
            default: {
                UserRepositoryImpl repository = this.userRepository;
                User user = (User) obj;
                UiHelpers.requireNonNullParam(repository, "this$0");
                UserRightDao userRightDao = repository.userRightDao;
                Iterable rights = user.getRights();
                // Null rights are replaced with x9.q.d, so the mapping and insertAll still run.
                if (rights == null) {
                    rights = x9.q.d;
                }
                ArrayList<UserRight> mapped = new ArrayList<>(x9.i_2.N0(rights, 10));
                for (ApiUserRight right : (Iterable<ApiUserRight>) rights) {
                    UserRightItem item = UserKt.toDomain(right);
                    UiHelpers.requireNonNullParam(item, "<this>");
                    // Each right is stored as its id and value only.
                    mapped.add(new UserRight(item.right.id, item.value));
                }
                userRightDao.insertAll(mapped);
                return;
            }
        }
    }
}
