package app.di;

import app.util.NumberUtils;

import runtime.Lambda;
import functions.Function2;
import intrinsics.Intrinsics;
import scope.Scope;
import parameter.ParametersHolder;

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
        // Opens the "prefs" file with mode 0, which is Context.MODE_PRIVATE. Android returns the
        // same SharedPreferences object for the same name.
        return NumberUtils.applicationContext(single).getSharedPreferences("prefs", 0);
    }
}
