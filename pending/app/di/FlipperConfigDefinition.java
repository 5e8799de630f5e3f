package app.di;

import app.support.FlipperConfig;
import cz.jalvanix.websupervisor.App;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class FlipperConfigDefinition extends Lambda implements Function2{
public static final FlipperConfigDefinition INSTANCE = new FlipperConfigDefinition();

public FlipperConfigDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$single");
z.d_2.q((ParametersHolder)object1, "it");
// The field is read on each resolution, so App.flipperConfig must be set before FlipperConfig is
// first requested. When it is null, z.d_2.F0 is called, and if that returns, `throw null` raises a
// NullPointerException.
FlipperConfig flipperConfig = ((App)qa.x_2.d(scope)).flipperConfig;
if(flipperConfig != null){
return flipperConfig;
}else{
z.d_2.F0("flipperConfig");
throw null;
}
}
}
