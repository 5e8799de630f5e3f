package app.di;

import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;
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
z.d_2.q(scope, "$this$factory");
z.d_2.q((ParametersHolder)object1, "it");
return new UnitItemMapperImpl((ValueRepository)scope.get(Reflection.getOrCreateKotlinClass(ValueRepository.class), null, null));
}
}
