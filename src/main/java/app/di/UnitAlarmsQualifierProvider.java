/*
 * Supplier that wraps one fixed String key into a Koin parameters holder for a scope lookup.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class UnitAlarmsQualifierProvider extends Lambda implements Function0{
public final String key;

public UnitAlarmsQualifierProvider(String key){
super(0);
this.key = key;
}

@Override
public Object invoke(){
return org.koin.core.parameter.ParametersHolderKt.parametersOf(key);
}
}
