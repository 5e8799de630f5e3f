/*
 * View-model body that builds UnitMapViewModel2 from a UnitViewModel looked up with a String
 * parameter, plus the shared UserRepository.
 */
package app.di;

import app.home.UnitViewModel;
import app.home.UserRepository;
import app.unitmap.UnitMapViewModel2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class UnitViewModelDefinition extends Lambda implements Function2{
public static final UnitViewModelDefinition INSTANCE = new UnitViewModelDefinition();

public UnitViewModelDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
// Throws on a null scope; the label string only appears in the error message.
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
ParametersHolder parametersHolder = (ParametersHolder)object1;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
// The caller must pass a String as the first parameter. It selects the UnitViewModel through
// UnitViewModelQualifierProvider, while UserRepository is resolved without one.
String s = (String)parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
// For parameter "A", the UnitViewModel definition is invoked with parametersOf("A"); how many
// UnitViewModel instances exist then depends on how that type is registered.
return new UnitMapViewModel2((UnitViewModel)scope.get(Reflection.getOrCreateKotlinClass(UnitViewModel.class), null, new UnitViewModelQualifierProvider(s)), (UserRepository)scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
}
}
