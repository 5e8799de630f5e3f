package app.di;

import app.api.ComapApi;
import app.zenralia.Session;
import app.home.UnitRepository;
import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class ActionRepoDefinition extends Lambda implements Function2{
public static final ActionRepoDefinition INSTANCE = new ActionRepoDefinition();

public ActionRepoDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$single");
z.d_2.q((ParametersHolder)object1, "it");
return new UnitRepository((ComapApi)scope.get(Reflection.getOrCreateKotlinClass(ComapApi.class), null, null), (Session)scope.get(Reflection.getOrCreateKotlinClass(Session.class), null, null));
}
}
