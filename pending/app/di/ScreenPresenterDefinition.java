package app.di;

import app.di.core.Function2;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.ParametersHolder;
import app.di.core.Scope;
import app.home.UserSession;
import app.home.ValueRepository;
import app.dashboard.DashboardDataLoader;
import app.util.UiHelpers;

/**
 * Supplies DashboardDataLoader from UserSession and ValueRepository. The receiver check carries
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
        return new DashboardDataLoader((UserSession) scope.get(HandlerHolder.classOf(UserSession.class), null, null), (ValueRepository) scope.get(HandlerHolder.classOf(ValueRepository.class), null, null));
    }
}
