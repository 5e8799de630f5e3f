/*
 * Factory body registered for UnitsProvider: each resolution builds a RepositoryUnitsProvider over
 * the HomeDataSource singleton, so all providers hold the same HomeDataSource instance.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import units.RepositoryUnitsProvider;
import app.home.HomeDataSource;

public final class ReportModelDefinition extends Lambda implements Function2{
public static final ReportModelDefinition INSTANCE = new ReportModelDefinition();

public ReportModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$factory");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// Being Kind.Factory, this runs on every UnitsProvider request, so the HomeDataSource lookup
// repeats each time.
return new RepositoryUnitsProvider((HomeDataSource)scope.get(Reflection.getOrCreateKotlinClass(HomeDataSource.class), null, null));
}
}
