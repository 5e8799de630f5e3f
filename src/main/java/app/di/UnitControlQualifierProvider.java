/*
 * Wraps a fixed String key in a fresh ParametersHolder on every call, for passing parameters to a
 * scope lookup.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class UnitControlQualifierProvider extends Lambda implements Function0{
public final String key;

public UnitControlQualifierProvider(String key){
super(0);
this.key = key;
}

@Override
public Object invoke(){
return org.koin.core.parameter.ParametersHolderKt.parametersOf(key);
}
}
