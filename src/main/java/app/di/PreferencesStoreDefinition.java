/*
 * Builds ServerSettings around the SharedPreferences resolved from the scope. Only the receiver
 * and holder null checks come before it, and the holder's contents are ignored.
 */
package app.di;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.home.ServerSettings;
import app.util.UiHelpers;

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
        // DataModuleSetup declares SharedPreferences as a singleton, so ServerSettings, TokenStore
        // and SharedPrefsSession wrap the same instance.
        return new ServerSettings((SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
