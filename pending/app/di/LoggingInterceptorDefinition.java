package app.di;

import app.logging.Analytics;
import cz.jalvanix.websupervisor.model.api.LoggingInterceptor;
import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class LoggingInterceptorDefinition extends Lambda implements Function2{
public static final LoggingInterceptorDefinition INSTANCE = new LoggingInterceptorDefinition();

public LoggingInterceptorDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$single");
z.d_2.q((ParametersHolder)object1, "it");
// Analytics is bound in AppModuleHolder$Module to StatsSourceDefinition, so this interceptor
// receives that ReportingAnalytics.
return new LoggingInterceptor((Analytics)scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
}
}
