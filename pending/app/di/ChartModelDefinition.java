package app.di;

import app.home.HomeDataSource;
import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;
import units.UnitUpdaterImpl;

public final class ChartModelDefinition extends Lambda implements Function2{
public static final ChartModelDefinition INSTANCE = new ChartModelDefinition();

public ChartModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$factory");
z.d_2.q((ParametersHolder)object1, "it");
// Each call yields a new UnitUpdaterImpl over HomeDataSource, registered as UnitUpdater.
return new UnitUpdaterImpl((HomeDataSource)scope.get(Reflection.getOrCreateKotlinClass(HomeDataSource.class), null, null));
}
}
