package app.di;

import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;
import units.RepositoryUnitsProvider;
import app.home.HomeDataSource;

public final class ReportModelDefinition extends Lambda implements Function2{
public static final ReportModelDefinition INSTANCE = new ReportModelDefinition();

public ReportModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$factory");
z.d_2.q((ParametersHolder)object1, "it");
// Each call yields a new RepositoryUnitsProvider over HomeDataSource, registered as UnitsProvider.
return new RepositoryUnitsProvider((HomeDataSource)scope.get(Reflection.getOrCreateKotlinClass(HomeDataSource.class), null, null));
}
}
