package app.di;

import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;
import app.home.UserSession;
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
z.d_2.q(scope, "$this$factory");
z.d_2.q((ParametersHolder)object1, "it");
return new UnitSourceFactoryImpl((ValueRepository)scope.get(Reflection.getOrCreateKotlinClass(ValueRepository.class), null, null), (UserSession)scope.get(Reflection.getOrCreateKotlinClass(UserSession.class), null, null));
}
}
