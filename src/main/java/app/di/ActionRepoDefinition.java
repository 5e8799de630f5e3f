/*
 * Builds the UnitRepository that RepositoryModuleHolder registers as the ValueRepository
 * singleton, wiring it from the ServerApi and Session found in the resolving scope.
 */
package app.di;

import app.api.ServerApi;
import app.zenralia.Session;
import app.home.UnitRepository;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ActionRepoDefinition extends Lambda implements Function2{
public static final ActionRepoDefinition INSTANCE = new ActionRepoDefinition();

public ActionRepoDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// Java evaluates the arguments left to right, so ServerApi is resolved before Session; if either
// lookup throws, no repository is created.
return new UnitRepository((ServerApi)scope.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null), (Session)scope.get(Reflection.getOrCreateKotlinClass(Session.class), null, null));
}
}
