package app.di;

import app.home.UnitViewModel;
import app.home.UserSession;
import app.unitmap.UnitMapViewModel2;
import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class UnitViewModelDefinition extends Lambda implements Function2{
public static final UnitViewModelDefinition INSTANCE = new UnitViewModelDefinition();

public UnitViewModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$viewModel");
ParametersHolder parametersHolder = (ParametersHolder)object1;
z.d_2.q(parametersHolder, "<name for destructuring parameter 0>");
// The caller must pass a String as the first parameter. It selects the UnitViewModel through
// UnitViewModelQualifierProvider, while UserSession is resolved without one.
String s = (String)parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
return new UnitMapViewModel2((UnitViewModel)scope.get(Reflection.getOrCreateKotlinClass(UnitViewModel.class), null, new UnitViewModelQualifierProvider(s)), (UserSession)scope.get(Reflection.getOrCreateKotlinClass(UserSession.class), null, null));
}
}
