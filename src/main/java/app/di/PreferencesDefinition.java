/*
 * Koin singleton definition returning the app's SharedPreferences file named "prefs", opened from
 * the Android context held by Koin.
 */
package app.di;

import org.koin.android.ext.koin.ModuleExtKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class PreferencesDefinition extends Lambda implements Function2 {
    public static final PreferencesDefinition instance = new PreferencesDefinition();

    public PreferencesDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope single = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Mode 0 is Context.MODE_PRIVATE; Android caches SharedPreferences per name, so every call
        // with "prefs" returns the same object.
        return ModuleExtKt.androidContext(single).getSharedPreferences("prefs", 0);
    }
}
