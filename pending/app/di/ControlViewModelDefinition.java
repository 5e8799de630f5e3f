package app.di;

import app.di.core.Function2;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.ParametersHolder;
import app.di.core.Scope;
import app.home.UnitControl;
import app.home.UserSession;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.screens.control.ControlViewModel;

/**
 * Builds a ControlViewModel for one control key; ScreenViewModelModuleSetup binds it to
 * ControlViewModel with kind 2.
 */
public final class ControlViewModelDefinition extends Lambda implements Function2 {

    public static final ControlViewModelDefinition INSTANCE = new ControlViewModelDefinition();

    public ControlViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$viewModel");
        UiHelpers.requireNonNullParam(parametersHolder, "<name for destructuring parameter 0>");
        // Parameter 0 must be the String key, and nothing else is read from the holder.
        String str = (String) parametersHolder.get(0, HandlerHolder.classOf(String.class));
        // The key reaches UnitControl only through TagCapturingProvider; UserSession is resolved
        // with no parameters.
        return new ControlViewModel(
                (UnitControl) scope.get(
                        HandlerHolder.classOf(UnitControl.class),
                        null,
                        new TagCapturingProvider(str)),
                (UserSession)
                        scope.get(
                                HandlerHolder.classOf(UserSession.class),
                                null,
                                null));
    }
}
