/*
 * View-model body that builds UnitDetailViewModel from two String parameters: the first is
 * forwarded as a parameter to the UnitAlarmsController and UnitControl lookups, the second goes
 * straight into the constructor, alongside UserRepository.
 */
package app.di;

import app.home.UnitControl;
import app.home.UnitAlarmsController;
import app.home.UserRepository;
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailViewModel;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class UnitDetailViewModelDefinition extends Lambda implements Function2{
public static final UnitDetailViewModelDefinition INSTANCE = new UnitDetailViewModelDefinition();

public UnitDetailViewModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
ParametersHolder parametersHolder = (ParametersHolder)object1;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
// Parameter 0 must be a String or the cast throws; for parameters ("A", "B") both nested lookups
// receive parametersOf("A").
String s = (String)parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
// Parameter 1, "B" in that example, becomes the view model's second constructor argument.
String s1 = (String)parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
// A fresh provider object is made for each of the two lookups, but both carry the same key.
return new UnitDetailViewModel((UnitAlarmsController)scope.get(Reflection.getOrCreateKotlinClass(UnitAlarmsController.class), null, new UnitAlarmsQualifierProvider(s)), s1, (UserRepository)scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (UnitControl)scope.get(Reflection.getOrCreateKotlinClass(UnitControl.class), null, new UnitControlQualifierProvider(s)));
}
}
