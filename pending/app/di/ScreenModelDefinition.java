package app.di;

import app.dashboard.UnitsCellsProvider;
import app.home.UserSession;
import app.home.ValueRepository;
import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class ScreenModelDefinition extends Lambda implements Function2{
public static final ScreenModelDefinition INSTANCE = new ScreenModelDefinition();

public ScreenModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$factory");
z.d_2.q((ParametersHolder)object1, "it");
return new UnitsCellsProvider((ValueRepository)scope.get(Reflection.getOrCreateKotlinClass(ValueRepository.class), null, null), (UserSession)scope.get(Reflection.getOrCreateKotlinClass(UserSession.class), null, null));
}
}
