/*
 * Builds ColorSettings for a Koin single definition. Four scope lookups run left to right and feed
 * the constructor in the same positions.
 */
package app.di;

import android.content.SharedPreferences;

import app.api.ServerApi;
import app.zenralia.Session;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.home.ColorSettings;
import app.model.ColorPreferences;
import app.util.UiHelpers;

/**
 * Supplies ColorSettings from ServerApi, ColorPreferences, SharedPreferences and Session, all
 * looked up without parameters. The parameters holder is null-checked but never read.
 */
public final class RepositoryDefinition extends Lambda implements Function2 {

    /**
     * invoke keeps no state, so one shared instance is enough.
     */
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$single");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        // An unbound type at any position stops the later lookups. SharedPreferences is the
        // DataModuleSetup singleton, while ColorPreferences is a separate binding.
        return new ColorSettings((ServerApi) scope.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null), (ColorPreferences) scope.get(Reflection.getOrCreateKotlinClass(ColorPreferences.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Session) scope.get(Reflection.getOrCreateKotlinClass(Session.class), null, null));
    }
}
