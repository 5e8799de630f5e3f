/*
 * Builds the login use case. It resolves UserRepository and then LoginManager from the scope, with
 * no parameters or qualifiers, and passes them to the constructor in that order.
 */
package app.di;

import app.azure.LoginManager;
import app.azure.LoginWithUserIdForAzureTokenUseCaseImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.home.UserRepository;
import app.util.UiHelpers;

/**
 * Supplies LoginWithUserIdForAzureTokenUseCaseImpl from UserRepository and LoginManager. Its receiver
 * check carries the factory label, unlike the single definitions in this package.
 */
public final class StateUseCaseDefinition extends Lambda implements Function2 {

    public static final StateUseCaseDefinition INSTANCE = new StateUseCaseDefinition();

    public StateUseCaseDefinition() {
        // The arity of 2 matches the (Scope, ParametersHolder) pair handed to invoke.
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$factory");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        // Each call constructs a new use case object. How long its collaborators live depends on
        // their own bindings, not on this definition.
        return new LoginWithUserIdForAzureTokenUseCaseImpl((UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (LoginManager) scope.get(Reflection.getOrCreateKotlinClass(LoginManager.class), null, null));
    }
}
