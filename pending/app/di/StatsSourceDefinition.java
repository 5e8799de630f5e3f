package app.di;

import app.logging.ReportingAnalytics;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class StatsSourceDefinition extends Lambda implements Function2{
public static final StatsSourceDefinition INSTANCE = new StatsSourceDefinition();

public StatsSourceDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$single");
z.d_2.q((ParametersHolder)object1, "it");
// ReportingAnalytics takes no dependencies. AppModuleHolder$Module registers it under Analytics.
return new ReportingAnalytics();
}
}
