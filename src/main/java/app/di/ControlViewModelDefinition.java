/*
 * Builds ControlViewModel from a String key given as the first parameter. The key is forwarded
 * into the UnitControl lookup, and UserRepository is resolved plainly. ScreenViewModelModuleSetup
 * registers this as a factory, so each request builds a fresh view model and a fresh UnitControl.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.home.UnitControl;
import app.home.UserRepository;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.screens.control.ControlViewModel;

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
        // Callers must pass at least one parameter, and the first must be a String. elementAt
        // fails on a shorter holder, and the cast fails on any other type.
        String str = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // The key reaches UnitControl only through TagCapturingProvider; UserRepository is resolved
        // with no parameters.
        return new ControlViewModel(
                (UnitControl) scope.get(
                        Reflection.getOrCreateKotlinClass(UnitControl.class),
                        null,
                        new TagCapturingProvider(str)),
                (UserRepository)
                        scope.get(
                                Reflection.getOrCreateKotlinClass(UserRepository.class),
                                null,
                                null));
    }
}
