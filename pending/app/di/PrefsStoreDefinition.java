package app.di;

import android.content.SharedPreferences;
import app.model.ColorPreferences;
import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class PrefsStoreDefinition extends Lambda implements Function2{
public static final PrefsStoreDefinition INSTANCE = new PrefsStoreDefinition();

public PrefsStoreDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$single");
z.d_2.q((ParametersHolder)object1, "it");
return new ColorPreferences((SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
}
}
