/*
 * Koin view-model definition for the login screen. It resolves eight collaborators from the scope
 * by type, with no qualifier and no parameters: the user repository, server settings, main view,
 * the zenralia Session and four Azure use cases. It then passes them to LoginViewModel in that
 * constructor's own order. The caller's parameters are never read, and any missing binding makes
 * resolution fail before the view model is built.
 */
package app.di;

import app.azure.LoginWithUserIdForAzureTokenUseCase;
import app.azure.SignInToAzureUseCase;
import app.azure.GetUserIdsByAzureTokenUseCase;
import app.azure.LogoutAzureUseCase;
import app.zenralia.Session;
import app.home.MainView;
import app.home.ServerSettings;
import app.home.UserRepository;
import app.login.LoginViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class LoginViewModelDefinition extends Lambda implements Function2 {
    public static final LoginViewModelDefinition instance = new LoginViewModelDefinition();

    public LoginViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The local named userSession holds the UserRepository; the zenralia Session is a separate
        // binding fetched below.
        UserRepository userSession = (UserRepository)viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        ServerSettings serverSettings = (ServerSettings)viewModel.get(Reflection.getOrCreateKotlinClass(ServerSettings.class), null, null);
        MainView mainView = (MainView)viewModel.get(Reflection.getOrCreateKotlinClass(MainView.class), null, null);
        // Distinct from UserRepository; both must be registered for this view model to resolve.
        Session session = (Session)viewModel.get(Reflection.getOrCreateKotlinClass(Session.class), null, null);
        // The four Azure use cases are each resolved separately, so each comes from its own
        // binding.
        GetUserIdsByAzureTokenUseCase getUserIdsByAzureTokenUseCase = (GetUserIdsByAzureTokenUseCase)viewModel.get(Reflection.getOrCreateKotlinClass(GetUserIdsByAzureTokenUseCase.class), null, null);
        SignInToAzureUseCase signInToAzureUseCase = (SignInToAzureUseCase)viewModel.get(Reflection.getOrCreateKotlinClass(SignInToAzureUseCase.class), null, null);
        LoginWithUserIdForAzureTokenUseCase loginWithUserIdForAzureTokenUseCase = (LoginWithUserIdForAzureTokenUseCase)viewModel.get(Reflection.getOrCreateKotlinClass(LoginWithUserIdForAzureTokenUseCase.class), null, null);
        LogoutAzureUseCase logoutAzureUseCase = (LogoutAzureUseCase)viewModel.get(Reflection.getOrCreateKotlinClass(LogoutAzureUseCase.class), null, null);
        // Sign-in is passed before get-user-ids, the reverse of the lookup order; swapping these
        // two arguments would compile only if the types allowed it.
        return new LoginViewModel(userSession, serverSettings, mainView, session, signInToAzureUseCase, getUserIdsByAzureTokenUseCase, loginWithUserIdForAzureTokenUseCase, logoutAzureUseCase);
    }
}
