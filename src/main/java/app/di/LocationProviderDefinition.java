/*
 * Builds ZenraLiaManager for a Koin single definition. After the non-null checks it resolves
 * Context, then Session, from the scope and passes them in that order.
 */
package app.di;

import android.content.Context;

import app.zenralia.ZenraLiaManager;
import app.zenralia.Session;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.util.UiHelpers;

/**
 * Supplies ZenraLiaManager from the scope's Context and Session. The parameters holder is
 * null-checked, but its contents are never read.
 */
public final class LocationProviderDefinition extends Lambda implements Function2 {

    /**
     * invoke keeps no state, so this one shared instance serves every resolution.
     */
    public static final LocationProviderDefinition INSTANCE = new LocationProviderDefinition();

    public LocationProviderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$single");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        // If either Context or Session is unbound, construction fails, and Context is tried first.
        return new ZenraLiaManager((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (Session) scope.get(Reflection.getOrCreateKotlinClass(Session.class), null, null));
    }
}
