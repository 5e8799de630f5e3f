package app.home;

import app.domain.AccountSettings;
import app.domain.UserRightItem;
import cz.jalvanix.websupervisor.model.api.model.Account;
import cz.jalvanix.websupervisor.model.api.model.User;

import java.util.List;

/**
 * Account, session and user-data operations. authenticate and getCompanyIds return Object and
 * deliver their result through the continuation argument.
 */
public interface UserRepository {

    AccountSettings getAccountSettings();

    Object authenticate(String username, String password, z9.d_2<? super w9.k_2> continuation);

    v8.b_2 clearSession(String userId);

    v8.b_2 login(String username, String password);

    v8.b_2 setLanguage(String language);

    Account getAccount();

    boolean isLoggedIn();

    v8.b_2 updateProfile(String value);

    v8.o_2<List<UserRightItem>> observeUserRights();

    boolean isSessionValid();

    v8.w_2<User> fetchUser();

    v8.w_2<User> refreshUser();

    long getRefreshPeriod();

    String getUserId();

    Object getCompanyIds(String query, z9.d_2<? super List<String>> continuation);
}
