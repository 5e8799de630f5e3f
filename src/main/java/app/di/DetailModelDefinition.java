/*
 * Factory body registered for UnitSourceFactory; each resolution creates a new
 * UnitSourceFactoryImpl that shares the ValueRepository and UserRepository singletons with other
 * consumers.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import app.home.UserRepository;
import app.home.ValueRepository;
import units.UnitSourceFactoryImpl;

public final class DetailModelDefinition extends Lambda implements Function2{
public static final DetailModelDefinition INSTANCE = new DetailModelDefinition();

public DetailModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$factory");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// ValueRepository is resolved before UserRepository because Java evaluates arguments left to
// right; a failure in the first skips the second.
return new UnitSourceFactoryImpl((ValueRepository)scope.get(Reflection.getOrCreateKotlinClass(ValueRepository.class), null, null), (UserRepository)scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
}
}
