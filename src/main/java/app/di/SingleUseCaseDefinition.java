/*
 * Builds LogoutAzureUseCaseImpl by resolving LoginManager from the scope with no qualifier or
 * parameters. The parameters holder is checked but unused.
 */
package app.di;

import app.azure.LogoutAzureUseCaseImpl;
import app.azure.LoginManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.util.UiHelpers;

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
        // StateUseCaseDefinition also resolves LoginManager, so both use cases wrap whatever
        // LoginManager binding the scope provides.
        return new LogoutAzureUseCaseImpl((LoginManager) scope.get(Reflection.getOrCreateKotlinClass(LoginManager.class), null, null));
    }
}
