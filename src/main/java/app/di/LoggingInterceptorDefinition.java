/*
 * Builds LoggingInterceptor around Analytics, which AppModuleHolder registers as a singleton
 * produced by StatsSourceDefinition, so the interceptor receives the shared ReportingAnalytics
 * instance.
 */
package app.di;

import app.logging.Analytics;
import cz.jalvanix.websupervisor.model.api.LoggingInterceptor;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class LoggingInterceptorDefinition extends Lambda implements Function2{
public static final LoggingInterceptorDefinition INSTANCE = new LoggingInterceptorDefinition();

public LoggingInterceptorDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// The only lookup; if Analytics is not resolvable from this scope the call throws and no
// interceptor is built.
return new LoggingInterceptor((Analytics)scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
}
}
