package app.di;

import app.dashboard.UnitsCellsForLevelProvider;
import app.home.UserSession;
import app.home.ValueRepository;
import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class WorkflowModelDefinition extends Lambda implements Function2{
public static final WorkflowModelDefinition INSTANCE = new WorkflowModelDefinition();

public WorkflowModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$factory");
z.d_2.q((ParametersHolder)object1, "it");
return new UnitsCellsForLevelProvider((ValueRepository)scope.get(Reflection.getOrCreateKotlinClass(ValueRepository.class), null, null), (UserSession)scope.get(Reflection.getOrCreateKotlinClass(UserSession.class), null, null));
}
}
