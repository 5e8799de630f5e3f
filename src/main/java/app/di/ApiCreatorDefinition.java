/*
 * Builds the ApiCreator from four collaborators resolved from the scope: the two interceptors,
 * ServerSettings and FlipperConfig. The FlipperConfig lookup reaches FlipperConfigDefinition,
 * which reads a field on App, so that field has to be set before this runs or the lookup throws.
 */
package app.di;

import app.home.ServerSettings;
import app.support.FlipperConfig;
import cz.jalvanix.websupervisor.model.api.AckeeInterceptor;
import cz.jalvanix.websupervisor.model.api.ApiCreator;
import cz.jalvanix.websupervisor.model.api.LoggingInterceptor;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ApiCreatorDefinition extends Lambda implements Function2{
public static final ApiCreatorDefinition INSTANCE = new ApiCreatorDefinition();

public ApiCreatorDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// Arguments resolve left to right; ServerSettings is registered in RepositoryModuleHolder, and
// Analytics, needed by LoggingInterceptorDefinition, in AppModuleHolder.
return new ApiCreator((AckeeInterceptor)scope.get(Reflection.getOrCreateKotlinClass(AckeeInterceptor.class), null, null), (ServerSettings)scope.get(Reflection.getOrCreateKotlinClass(ServerSettings.class), null, null), (LoggingInterceptor)scope.get(Reflection.getOrCreateKotlinClass(LoggingInterceptor.class), null, null), (FlipperConfig)scope.get(Reflection.getOrCreateKotlinClass(FlipperConfig.class), null, null));
}
}
