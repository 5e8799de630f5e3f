/*
 * Factory body that UseCaseModuleHolder registers for UnitUpdater: each resolution builds a new
 * UnitUpdaterImpl around the HomeDataSource singleton from RepositoryModuleHolder.
 */
package app.di;

import app.home.HomeDataSource;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import units.UnitUpdaterImpl;

public final class ChartModelDefinition extends Lambda implements Function2{
public static final ChartModelDefinition INSTANCE = new ChartModelDefinition();

public ChartModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$factory");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// If HomeDataSource cannot be resolved, the lookup throws and no updater is built.
return new UnitUpdaterImpl((HomeDataSource)scope.get(Reflection.getOrCreateKotlinClass(HomeDataSource.class), null, null));
}
}
