/*
 * Singleton body for Analytics in AppModuleHolder: returns a new ReportingAnalytics needing
 * nothing from the scope, so Koin creates it once and hands the same object to
 * LoggingInterceptorDefinition and any other consumer.
 */
package app.di;

import app.logging.ReportingAnalytics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class StatsSourceDefinition extends Lambda implements Function2{
public static final StatsSourceDefinition INSTANCE = new StatsSourceDefinition();

public StatsSourceDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
return new ReportingAnalytics();
}
}
