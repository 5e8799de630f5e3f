/*
 * Defines the user and session operations the home package relies on: login by password or token,
 * push token registration and removal, language changes, and reading the user, account, rights and
 * stored preferences. Network work returns RxJava Completable, Single or Observable, while the
 * account, flags, refresh period and user id come back directly.
 */
package app.home;

import app.account.AccountSettings;
import app.domain.UserRightItem;
import cz.jalvanix.websupervisor.model.api.model.Account;
import cz.jalvanix.websupervisor.model.api.model.User;

import java.util.List;

/**
 * Account, session and user-data operations. loginWithAzureToken and getCompanyIds return Object and
 * deliver their result through the continuation argument.
 */
public interface UserRepository {

    AccountSettings getAccountSettings();

    Object loginWithAzureToken(String username, String token, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    io.reactivex.Completable deleteToken(String token);

    io.reactivex.Completable login(String username, String password);

    io.reactivex.Completable setLanguage(String language);

    Account getAccount();

    boolean isLoggedIn();

    io.reactivex.Completable registerToken(String token);

    io.reactivex.Observable<List<UserRightItem>> getUserRights();

    boolean isLiteAccount();

    io.reactivex.Single<User> getUser();

    io.reactivex.Single<User> getUserWithAccountSettings();

    long getRefreshPeriod();

    String getUserId();

    Object getCompanyIds(String query, kotlin.coroutines.Continuation<? super List<String>> continuation);
}
