/*
 * Factory body registered for SignInToAzureUseCase: each resolution builds a new
 * LogInWithAzureUseCaseImpl around the LoginManager singleton from RepositoryModuleHolder.
 */
package app.di;

import app.azure.LoginManager;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import app.azure.LogInWithAzureUseCaseImpl;

public final class SyncModelDefinition extends Lambda implements Function2{
public static final SyncModelDefinition INSTANCE = new SyncModelDefinition();

public SyncModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$factory");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// LoginManager is the same instance that ApiServiceDefinition passes to ApiInteractorImpl, so both
// work against one object.
return new LogInWithAzureUseCaseImpl((LoginManager)scope.get(Reflection.getOrCreateKotlinClass(LoginManager.class), null, null));
}
}
