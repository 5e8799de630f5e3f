package app.di;

import android.content.SharedPreferences;

import app.di.core.Function2;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.ParametersHolder;
import app.di.core.Scope;
import app.home.ServerSettings;
import app.util.UiHelpers;

/**
 * Supplies ServerSettings over the SharedPreferences resolved from the scope, which
 * DataModuleSetup registers as a kind-1 single; the parameters holder is checked but never read.
 */
public final class PreferencesStoreDefinition extends Lambda implements Function2 {

    public static final PreferencesStoreDefinition INSTANCE = new PreferencesStoreDefinition();

    public PreferencesStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$single");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        return new ServerSettings((SharedPreferences) scope.get(HandlerHolder.classOf(SharedPreferences.class), null, null));
    }
}
