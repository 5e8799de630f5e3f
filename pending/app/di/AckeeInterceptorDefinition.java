package app.di;

import cz.jalvanix.websupervisor.model.api.AckeeInterceptor;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class AckeeInterceptorDefinition extends Lambda implements Function2{
public static final AckeeInterceptorDefinition INSTANCE = new AckeeInterceptorDefinition();

public AckeeInterceptorDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$single");
z.d_2.q((ParametersHolder)object1, "it");
// Built from qa.x_2.d(scope), the same value FlipperConfigDefinition casts to App.
return new AckeeInterceptor(qa.x_2.d(scope));
}
}
