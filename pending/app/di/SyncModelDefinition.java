package app.di;

import app.azure.LoginManager;
import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;
import app.azure.LogInWithAzureUseCaseImpl;

public final class SyncModelDefinition extends Lambda implements Function2{
public static final SyncModelDefinition INSTANCE = new SyncModelDefinition();

public SyncModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$factory");
z.d_2.q((ParametersHolder)object1, "it");
// Creates a LogInWithAzureUseCaseImpl, registered as SignInToAzureUseCase. It needs only
// LoginManager.
return new LogInWithAzureUseCaseImpl((LoginManager)scope.get(Reflection.getOrCreateKotlinClass(LoginManager.class), null, null));
}
}
