package app.di;

import app.model.AppContext;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class TaskStoreDefinition extends Lambda implements Function2{
public static final TaskStoreDefinition INSTANCE = new TaskStoreDefinition();

public TaskStoreDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$single");
z.d_2.q((ParametersHolder)object1, "it");
// AppContext is built only from what qa.x_2.e returns for this scope. No other dependency is
// resolved.
return new AppContext(qa.x_2.e(scope));
}
}
