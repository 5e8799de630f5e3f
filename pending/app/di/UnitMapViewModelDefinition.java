package app.di;

import app.di.core.Function2;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.ParametersHolder;
import app.di.core.Scope;
import app.home.UnitViewModel;
import app.home.UserSession;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.screens.unitmap.UnitMapViewModel;

/**
 * Builds a UnitMapViewModel for one unit key, given as String parameter 0.
 */
public final class UnitMapViewModelDefinition extends Lambda implements Function2 {

    public static final UnitMapViewModelDefinition INSTANCE = new UnitMapViewModelDefinition();

    public UnitMapViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$viewModel");
        UiHelpers.requireNonNullParam(parametersHolder, "<name for destructuring parameter 0>");
        String str = (String) parametersHolder.get(0, HandlerHolder.classOf(String.class));
        // The key goes only to UnitViewModel via UnitMapKeyLambda, and that type is declared in
        // ScreenViewModelModuleSetup; UserSession takes no parameters.
        return new UnitMapViewModel(
                (UnitViewModel) scope.get(HandlerHolder.classOf(UnitViewModel.class), null, new UnitMapKeyLambda(str)),
                (UserSession) scope.get(HandlerHolder.classOf(UserSession.class), null, null));
    }
}
