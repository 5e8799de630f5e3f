package app.di;

import app.support.FlipperConfig;
import cz.jalvanix.websupervisor.App;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class FlipperConfigDefinition extends Lambda implements Function2{
public static final FlipperConfigDefinition INSTANCE = new FlipperConfigDefinition();

public FlipperConfigDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// The field is read on each resolution, so App.flipperConfig must be set before FlipperConfig is
// first requested. When it is null, kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException is called, and if that returns, `throw null` raises a
// NullPointerException.
FlipperConfig flipperConfig = ((App)org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope)).flipperConfig;
if(flipperConfig != null){
return flipperConfig;
}else{
kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("flipperConfig");
throw null;
}
}
}
