/*
 * Builds a SettingsPresenter for a Koin single definition. invoke casts its two arguments to the
 * resolving Scope and the ParametersHolder, checks that both are non-null, then looks up ServerApi
 * and Session with no qualifier or parameters.
 */
package app.di;

import app.api.ServerApi;
import app.zenralia.Session;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.home.SettingsPresenter;
import app.util.UiHelpers;

/**
 * Supplies a SettingsPresenter built from ServerApi and Session. Parameters are null-checked but
 * never read.
 */
public final class AlarmRepositoryDefinition extends Lambda implements Function2 {

    public static final AlarmRepositoryDefinition INSTANCE = new AlarmRepositoryDefinition();

    public AlarmRepositoryDefinition() {
        // The arity of 2 matches the (Scope, ParametersHolder) pair that invoke receives.
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$single");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        // The lookups run left to right, so an unbound ServerApi fails before Session is ever
        // requested.
        return new SettingsPresenter((ServerApi) scope.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null), (Session) scope.get(Reflection.getOrCreateKotlinClass(Session.class), null, null));
    }
}
