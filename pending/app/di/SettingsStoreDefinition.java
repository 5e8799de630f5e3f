package app.di;

import android.content.SharedPreferences;

import app.di.core.Function2;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.ParametersHolder;
import app.di.core.Scope;
import app.home.TokenStore;
import app.util.UiHelpers;

/**
 * Supplies TokenStore over the SharedPreferences resolved from the scope. AppSettingsDefinition
 * resolves TokenStore as one of its inputs.
 */
public final class SettingsStoreDefinition extends Lambda implements Function2 {

    public static final SettingsStoreDefinition INSTANCE = new SettingsStoreDefinition();

    public SettingsStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$single");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        return new TokenStore((SharedPreferences) scope.get(HandlerHolder.classOf(SharedPreferences.class), null, null));
    }
}
