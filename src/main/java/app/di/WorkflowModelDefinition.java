/*
 * Factory body registered for CellsForLevelProvider: each resolution builds a new
 * UnitsCellsForLevelProvider from the ValueRepository and UserRepository singletons.
 */
package app.di;

import app.dashboard.UnitsCellsForLevelProvider;
import app.home.UserRepository;
import app.home.ValueRepository;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class WorkflowModelDefinition extends Lambda implements Function2{
public static final WorkflowModelDefinition INSTANCE = new WorkflowModelDefinition();

public WorkflowModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
// A null scope or parameters holder throws here before either lookup.
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$factory");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// Same inputs as ScreenModelDefinition, so both dashboard providers see identical repository
// instances; ValueRepository is resolved first.
return new UnitsCellsForLevelProvider((ValueRepository)scope.get(Reflection.getOrCreateKotlinClass(ValueRepository.class), null, null), (UserRepository)scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
}
}
