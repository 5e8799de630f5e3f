/*
 * Definition body that returns a new UnitCache without resolving anything; the scope is only
 * null-checked.
 */
package app.di;

import app.home.UnitCache;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class StorageDefinition extends Lambda implements Function2{
public static final StorageDefinition INSTANCE = new StorageDefinition();

public StorageDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Scope)object, "$this$single");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// Each invocation yields a distinct UnitCache; whether one is shared depends on the Kind used
// where it is registered.
return new UnitCache();
}
}
