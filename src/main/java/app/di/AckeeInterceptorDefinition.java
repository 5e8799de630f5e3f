/*
 * Koin definition body that builds an AckeeInterceptor from the Android application held by the
 * resolving scope; no other dependency is looked up.
 */
package app.di;

import cz.jalvanix.websupervisor.model.api.AckeeInterceptor;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class AckeeInterceptorDefinition extends Lambda implements Function2{
public static final AckeeInterceptorDefinition INSTANCE = new AckeeInterceptorDefinition();

public AckeeInterceptorDefinition(){
// Arity 2 matches Function2: Koin calls invoke with the scope and the parameters holder.
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
// Throws if Koin passes a null scope; the string only labels the error message.
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// Built from org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope), the same value FlipperConfigDefinition casts to App.
return new AckeeInterceptor(org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope));
}
}
