package app.di;

import app.model.AppContext;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class TaskStoreDefinition extends Lambda implements Function2{
public static final TaskStoreDefinition INSTANCE = new TaskStoreDefinition();

public TaskStoreDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// AppContext is built only from what androidContext returns for this scope. No other dependency is
// resolved.
return new AppContext(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
}
}
