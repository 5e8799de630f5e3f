/*
 * Builds a DashboardDataLoader from the UserRepository and ValueRepository bindings, both resolved
 * without a qualifier or parameters. invoke keeps no state and returns a new loader on every call,
 * so how many loaders exist depends on the Kind it is registered with.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.home.UserRepository;
import app.home.ValueRepository;
import app.dashboard.DashboardDataLoader;
import app.util.UiHelpers;

/**
 * Supplies DashboardDataLoader from UserRepository and ValueRepository. The receiver check carries
 * the factory label, and the parameters holder is never read.
 */
public final class ScreenPresenterDefinition extends Lambda implements Function2 {

    public static final ScreenPresenterDefinition INSTANCE = new ScreenPresenterDefinition();

    public ScreenPresenterDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$factory");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        // UserRepository is resolved before ValueRepository, so an unbound UserRepository is
        // reported first.
        return new DashboardDataLoader((UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (ValueRepository) scope.get(Reflection.getOrCreateKotlinClass(ValueRepository.class), null, null));
    }
}
