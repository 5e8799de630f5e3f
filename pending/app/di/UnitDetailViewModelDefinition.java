package app.di;

import app.home.UnitControl;
import app.home.UnitAlarmsController;
import app.home.UserSession;
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailViewModel;
import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

public final class UnitDetailViewModelDefinition extends Lambda implements Function2{
public static final UnitDetailViewModelDefinition INSTANCE = new UnitDetailViewModelDefinition();

public UnitDetailViewModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$viewModel");
ParametersHolder parametersHolder = (ParametersHolder)object1;
z.d_2.q(parametersHolder, "<name for destructuring parameter 0>");
// Parameters are positional. Index 0 is the key for both the UnitAlarmsController and UnitControl
// lookups, and index 1 goes straight to the view model. Swapping them at the call site keys both
// lookups on the wrong string.
String s = (String)parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
String s1 = (String)parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
return new UnitDetailViewModel((UnitAlarmsController)scope.get(Reflection.getOrCreateKotlinClass(UnitAlarmsController.class), null, new UnitAlarmsQualifierProvider(s)), s1, (UserSession)scope.get(Reflection.getOrCreateKotlinClass(UserSession.class), null, null), (UnitControl)scope.get(Reflection.getOrCreateKotlinClass(UnitControl.class), null, new UnitControlQualifierProvider(s)));
}
}
