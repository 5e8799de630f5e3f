/*
 * Factory body registered for UnitItemMapper: every resolution returns a new UnitItemMapperImpl
 * wrapping the shared ValueRepository singleton.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import app.home.ValueRepository;
import units.UnitItemMapperImpl;

public final class CounterFactoryDefinition extends Lambda implements Function2{
public static final CounterFactoryDefinition INSTANCE = new CounterFactoryDefinition();

public CounterFactoryDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$factory");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// ValueRepository resolves through ActionRepoDefinition to a UnitRepository, so this mapper
// indirectly needs ServerApi and Session too.
return new UnitItemMapperImpl((ValueRepository)scope.get(Reflection.getOrCreateKotlinClass(ValueRepository.class), null, null));
}
}
