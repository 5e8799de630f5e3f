package app.di;

import app.azure.LogoutAzureUseCaseImpl;
import app.azure.LoginManager;
import app.di.core.Function2;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.ParametersHolder;
import app.di.core.Scope;
import app.util.UiHelpers;

/**
 * Supplies LogoutAzureUseCaseImpl, whose only dependency is LoginManager. The receiver check
 * carries the factory label.
 */
public final class SingleUseCaseDefinition extends Lambda implements Function2 {

    public static final SingleUseCaseDefinition INSTANCE = new SingleUseCaseDefinition();

    public SingleUseCaseDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$factory");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        return new LogoutAzureUseCaseImpl((LoginManager) scope.get(HandlerHolder.classOf(LoginManager.class), null, null));
    }
}
