/*
 * Builds UnitMapViewModel from a String key given as the first parameter. UnitMapKeyLambda wraps
 * the key so that the UnitViewModel factory receives it as its own first parameter.
 * ScreenViewModelModuleSetup registers this as a factory, so each request builds a new view model.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.home.UnitViewModel;
import app.home.UserRepository;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.screens.unitmap.UnitMapViewModel;

public final class UnitMapViewModelDefinition extends Lambda implements Function2 {

    /**
     * invoke keeps no state, so one shared instance serves every resolution.
     */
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
        // elementAt(0) needs at least one parameter, and the cast needs a String. A call with no
        // parameters fails here, before any lookup.
        String str = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // The key goes only to UnitViewModel via UnitMapKeyLambda, and that type is declared in
        // ScreenViewModelModuleSetup; UserRepository takes no parameters.
        return new UnitMapViewModel(
                (UnitViewModel) scope.get(Reflection.getOrCreateKotlinClass(UnitViewModel.class), null, new UnitMapKeyLambda(str)),
                (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
