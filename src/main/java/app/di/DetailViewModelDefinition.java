/*
 * Builds ValueDefinitionViewModel from three positional parameters: a key string, a second string
 * and a FormattedValue. The view model receives the second string and the value directly. The
 * first string only parameterises the UnitAlarmsController lookup, through ControlKeyLambda.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.home.UnitAlarmsController;
import app.util.UiHelpers;

import app.screens.ValueDefinitionViewModel;
import app.model.FormattedValue;

public final class DetailViewModelDefinition extends Lambda implements Function2 {

    public static final DetailViewModelDefinition INSTANCE = new DetailViewModelDefinition();

    public DetailViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$viewModel");
        UiHelpers.requireNonNullParam(parametersHolder, "<name for destructuring parameter 0>");
        // The parameters must be String, String, FormattedValue in that order. A holder shorter
        // than three, or a value of another type at any index, fails before anything is built.
        String str = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        String str2 = (String) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        FormattedValue formattedValue = (FormattedValue) parametersHolder.elementAt(2, Reflection.getOrCreateKotlinClass(FormattedValue.class));
        // UnitAlarmsController is a factory in ScreenViewModelModuleSetup, so each call gets a
        // controller resolved with this call's key.
        return new ValueDefinitionViewModel(str2, formattedValue, (UnitAlarmsController) scope.get(Reflection.getOrCreateKotlinClass(UnitAlarmsController.class), null, new ControlKeyLambda(str)));
    }
}
