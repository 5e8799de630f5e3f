package app.di;

import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;
import app.azure.GetUserIdsByAzureTokenUseCaseImpl;
import app.home.UserSession;

public final class AlertModelDefinition extends Lambda implements Function2{
public static final AlertModelDefinition INSTANCE = new AlertModelDefinition();

public AlertModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$factory");
z.d_2.q((ParametersHolder)object1, "it");
// Creates a GetUserIdsByAzureTokenUseCaseImpl, registered as GetUserIdsByAzureTokenUseCase. Its
// only dependency is UserSession.
return new GetUserIdsByAzureTokenUseCaseImpl((UserSession)scope.get(Reflection.getOrCreateKotlinClass(UserSession.class), null, null));
}
}
