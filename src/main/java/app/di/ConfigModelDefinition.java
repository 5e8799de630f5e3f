package app.di;

import app.api.ServerApi;
import app.home.UnitCache;
import app.home.UnitStatePresenter;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import app.model.BreakerStateParser;
import app.model.ControlStatesParser;

public final class ConfigModelDefinition extends Lambda implements Function2{
public static final ConfigModelDefinition INSTANCE = new ConfigModelDefinition();

public ConfigModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
ParametersHolder parametersHolder = (ParametersHolder)object1;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$factory");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
// The first parameter must be a String key. It becomes the presenter's first constructor argument,
// ahead of ServerApi, UnitCache and the two parsers resolved from scope. Each call creates a new
// UnitStatePresenter.
String s = (String)parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
return new UnitStatePresenter(s, (ServerApi)scope.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null), (UnitCache)scope.get(Reflection.getOrCreateKotlinClass(UnitCache.class), null, null), (ControlStatesParser)scope.get(Reflection.getOrCreateKotlinClass(ControlStatesParser.class), null, null), (BreakerStateParser)scope.get(Reflection.getOrCreateKotlinClass(BreakerStateParser.class), null, null));
}
}
