/*
 * Singleton body for ColorPreferences, as registered in AppModuleHolder: builds it once per Koin
 * container from the SharedPreferences resolved in the scope.
 */
package app.di;

import android.content.SharedPreferences;
import app.model.ColorPreferences;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class PrefsStoreDefinition extends Lambda implements Function2{
public static final PrefsStoreDefinition INSTANCE = new PrefsStoreDefinition();

public PrefsStoreDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// SharedPreferences is looked up by type with no qualifier, so whichever single SharedPreferences
// definition the container holds is the one used.
return new ColorPreferences((SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
}
}
