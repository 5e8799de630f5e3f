/*
 * Assembles ApiInteractorImpl from five scope lookups, ApiCreator, TokenStore, Session, AppContext
 * and LoginManager, made in that order.
 */
package app.di;

import app.api.ApiInteractorImpl;
import app.azure.LoginManager;
import app.zenralia.Session;
import app.home.TokenStore;
import app.model.AppContext;
import cz.jalvanix.websupervisor.model.api.ApiCreator;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ApiServiceDefinition extends Lambda implements Function2{
public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

public ApiServiceDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
// Both null checks run before any dependency is looked up.
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// TokenStore, Session and LoginManager are singletons from RepositoryModuleHolder and AppContext
// one from AppModuleHolder, so the interactor shares those instances with every other consumer; an
// ApiCreator built by ApiCreatorDefinition in turn needs FlipperConfig, which fails unless
// App.flipperConfig is set.
return new ApiInteractorImpl((ApiCreator)scope.get(Reflection.getOrCreateKotlinClass(ApiCreator.class), null, null), (TokenStore)scope.get(Reflection.getOrCreateKotlinClass(TokenStore.class), null, null), (Session)scope.get(Reflection.getOrCreateKotlinClass(Session.class), null, null), (AppContext)scope.get(Reflection.getOrCreateKotlinClass(AppContext.class), null, null), (LoginManager)scope.get(Reflection.getOrCreateKotlinClass(LoginManager.class), null, null));
}
}
