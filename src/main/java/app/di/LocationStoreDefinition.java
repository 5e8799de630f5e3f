/*
 * Builds a SharedPrefsSession around the scope's SharedPreferences, the singleton that
 * DataModuleSetup supplies through PreferencesDefinition. The parameters holder is checked for
 * null but never read, so callers pass nothing.
 */
package app.di;

import android.content.SharedPreferences;

import app.zenralia.SharedPrefsSession;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.util.UiHelpers;

public final class LocationStoreDefinition extends Lambda implements Function2 {

    public static final LocationStoreDefinition INSTANCE = new LocationStoreDefinition();

    public LocationStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$single");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        // Fails if the resolving scope has no SharedPreferences binding.
        return new SharedPrefsSession((SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
