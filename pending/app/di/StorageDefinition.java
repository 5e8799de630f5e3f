package app.di;

import app.home.UnitCache;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class StorageDefinition extends Lambda implements Function2{
public static final StorageDefinition INSTANCE = new StorageDefinition();

public StorageDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
z.d_2.q((Scope)object, "$this$single");
z.d_2.q((ParametersHolder)object1, "it");
// UnitCache takes no dependencies. The scope is only checked here, not used.
return new UnitCache();
}
}
