/*
 * Koin factory body: its registration in UseCaseModuleHolder uses Kind.Factory, so invoke runs on
 * every resolution and each caller gets a separate use-case instance sharing the one
 * UserRepository singleton.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import app.azure.GetUserIdsByAzureTokenUseCaseImpl;
import app.home.UserRepository;

public final class AlertModelDefinition extends Lambda implements Function2{
public static final AlertModelDefinition INSTANCE = new AlertModelDefinition();

public AlertModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
// Both checks throw on a null argument before any lookup; the strings only label the error
// message.
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$factory");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// Creates a GetUserIdsByAzureTokenUseCaseImpl, registered as GetUserIdsByAzureTokenUseCase. Its
// only dependency is UserRepository.
return new GetUserIdsByAzureTokenUseCaseImpl((UserRepository)scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
}
}
