/*
 * Holds the login screen's state and runs the username-and-password login. The constructor rejects
 * null dependencies and seeds serverUrl and serverAddress from the stored server. login writes
 * serverAddress back to that store, chains the repository login with a settings refresh, and
 * subscribes. Progress and outcome go to helper objects that receive this view model:
 * DispatchingHandler on subscribe, SettingsSetupHandler on terminate, ActionRunner on completion
 * and LoginErrorConsumer on error. The MutableLiveData fields carry the screen's state; loading,
 * for example, is set to true by LoginButtonAction.
 */
package app.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ActionRunner;

import app.zenralia.Session;

import app.azure.GetUserIdsByAzureTokenUseCase;
import app.azure.LoginWithUserIdForAzureTokenUseCase;
import app.azure.LogoutAzureUseCase;
import app.azure.SignInToAzureUseCase;

import io.reactivex.internal.functions.Functions;

import util.SchedulersKt;

import app.util.UiHelpers;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.completable.CompletablePeek;

import io.reactivex.plugins.RxJavaPlugins;

import app.home.MainView;
import app.home.ServerSettings;
import app.home.SettingsSetupHandler;
import app.home.UserRepository;

import io.reactivex.Completable;

import kotlin.Unit;

import java.util.Objects;

public final class LoginViewModel extends ViewModel {
    public final UserRepository userRepository;
    public final ServerSettings endpointRepository;
    public final MainView settingsRepository;
    public final Session loginManager;
    public final SignInToAzureUseCase signInToAzureUseCase;
    public final GetUserIdsByAzureTokenUseCase getUserIdsByAzureTokenUseCase;
    public final LoginWithUserIdForAzureTokenUseCase loginWithUserIdForAzureTokenUseCase;
    public final LogoutAzureUseCase logoutAzureUseCase;
    public final MutableLiveData<String> serverUrl;
    /**
     * Set to true by LoginButtonAction just before the Azure sign-in coroutine starts.
     */
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<Throwable> error;
    public final MutableLiveData<Unit> loginSucceeded;
    public final MutableLiveData<Boolean> loggedIn;
    public final MutableLiveData<AccountState> loginState;
    /**
     * A plain field, not LiveData. Both login and LoginButtonAction pass it to
     * endpointRepository.setServer before signing in.
     */
    public String serverAddress;

    public LoginViewModel(
        UserRepository userRepository,
        ServerSettings endpointRepository,
        MainView settingsRepository,
        Session loginManager,
        SignInToAzureUseCase signInToAzureUseCase,
        GetUserIdsByAzureTokenUseCase getUserIdsByAzureTokenUseCase,
        LoginWithUserIdForAzureTokenUseCase loginWithUserIdForAzureTokenUseCase,
        LogoutAzureUseCase logoutAzureUseCase
        ) {
        super();
        UiHelpers.requireNonNullParam(userRepository, "userRepository");
        UiHelpers.requireNonNullParam(endpointRepository, "endpointRepository");
        UiHelpers.requireNonNullParam(settingsRepository, "settingsRepository");
        UiHelpers.requireNonNullParam(loginManager, "loginManager");
        UiHelpers.requireNonNullParam(signInToAzureUseCase, "signInToAzureUseCase");
        UiHelpers.requireNonNullParam(getUserIdsByAzureTokenUseCase, "getUserIdsByAzureTokenUseCase");
        UiHelpers.requireNonNullParam(loginWithUserIdForAzureTokenUseCase, "loginWithUserIdForAzureTokenUseCase");
        UiHelpers.requireNonNullParam(logoutAzureUseCase, "logoutAzureUseCase");
        this.userRepository = userRepository;
        this.endpointRepository = endpointRepository;
        this.settingsRepository = settingsRepository;
        this.loginManager = loginManager;
        this.signInToAzureUseCase = signInToAzureUseCase;
        this.getUserIdsByAzureTokenUseCase = getUserIdsByAzureTokenUseCase;
        this.loginWithUserIdForAzureTokenUseCase = loginWithUserIdForAzureTokenUseCase;
        this.logoutAzureUseCase = logoutAzureUseCase;
        // serverUrl starts from the stored server. serverAddress starts from it too and is kept
        // separately.
        this.serverUrl = new MutableLiveData<>(endpointRepository.getServer());
        this.loading = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
        this.loginSucceeded = new MutableLiveData<>();
        this.loggedIn = new MutableLiveData<>();
        this.loginState = new MutableLiveData<>();
        this.serverAddress = endpointRepository.getServer();
    }

    /**
     * Both credentials must be non-null. The server is stored first, so the repository login,
     * which runs only on subscription, sees the address held in serverAddress.
     */
    public final void login(String username, String password) {
        UiHelpers.requireNonNullParam(username, "username");
        UiHelpers.requireNonNullParam(password, "password");
        this.endpointRepository.setServer(this.serverAddress);
        // Deferred, so a server address that is no base URL fails through the login's own error path.
        Completable login = Completable.defer(() -> this.userRepository.login(username, password));
        // refresh() is called now to obtain its Completable, but andThen subscribes to it only
        // after the login completes. If the login fails, the refresh is never subscribed.
        Completable setup = this.settingsRepository.refresh();
        Objects.requireNonNull(login);
        Objects.requireNonNull(setup, "next is null");
        Completable login2 = RxJavaPlugins.onAssembly(new CompletableAndThenCompletable(login, setup));
        UiHelpers.requireNotNullMessage(login2, "userRepository.login(use\u2026sitory.setupAfterLogin())");
        // applySchedulers wraps the combined chain, and DispatchingHandler runs when that chain is
        // subscribed, before the login starts.
        Completable login3 = SchedulersKt.applySchedulers(login2).doOnSubscribe(new DispatchingHandler(this, 6));
        SettingsSetupHandler invoke = new SettingsSetupHandler(this, 3);
        io.reactivex.functions.Consumer arq_scheduler = Functions.emptyConsumer();
        io.reactivex.functions.Action miscUtils = Functions.EMPTY_ACTION;
        Objects.requireNonNull(login3);
        // Adds SettingsSetupHandler as the on-terminate step of the chain (success or error); the
        // other callbacks do nothing.
        Completable login4 = RxJavaPlugins.onAssembly(new CompletablePeek(login3, arq_scheduler, arq_scheduler, miscUtils, invoke, miscUtils, miscUtils));
        ActionRunner actionRunner = new ActionRunner(this, 6);
        LoginErrorConsumer loginErrorConsumer = new LoginErrorConsumer(this, username, password);
        Objects.requireNonNull(login4);
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second. LoginErrorConsumer receives a failure from either the login or the refresh,
        // together with the credentials, and ActionRunner runs once both have completed.
        login4.subscribe(new CallbackCompletableObserver(loginErrorConsumer, actionRunner));
    }

}
