package app.di;

import android.content.SharedPreferences;

import app.zenralia.SharedPrefsSession;
import app.di.core.Function2;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.ParametersHolder;
import app.di.core.Scope;
import app.util.UiHelpers;

/**
 * Supplies SharedPrefsSession over the scope's SharedPreferences, the same type that
 * ServerSettings and TokenStore are built on in this package.
 */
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
        return new SharedPrefsSession((SharedPreferences) scope.get(HandlerHolder.classOf(SharedPreferences.class), null, null));
    }
}
