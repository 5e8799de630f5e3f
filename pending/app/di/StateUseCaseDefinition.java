package app.di;

import app.azure.LoginManager;
import app.azure.LoginWithUserIdForAzureTokenUseCaseImpl;
import app.di.core.Function2;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.ParametersHolder;
import app.di.core.Scope;
import app.home.UserSession;
import app.util.UiHelpers;

/**
 * Supplies LoginWithUserIdForAzureTokenUseCaseImpl from UserSession and LoginManager. Its receiver
 * check carries the factory label, unlike the single definitions in this package.
 */
public final class StateUseCaseDefinition extends Lambda implements Function2 {

    public static final StateUseCaseDefinition INSTANCE = new StateUseCaseDefinition();

    public StateUseCaseDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$factory");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        return new LoginWithUserIdForAzureTokenUseCaseImpl((UserSession) scope.get(HandlerHolder.classOf(UserSession.class), null, null), (LoginManager) scope.get(HandlerHolder.classOf(LoginManager.class), null, null));
    }
}
