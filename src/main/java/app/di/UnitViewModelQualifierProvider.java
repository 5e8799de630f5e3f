/*
 * Function0 that returns parametersOf(key) for scope.get, so the looked-up definition receives the
 * key as parameter zero.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class UnitViewModelQualifierProvider extends Lambda implements Function0{
public final String key;

public UnitViewModelQualifierProvider(String key){
super(0);
this.key = key;
}

@Override
public Object invoke(){
return org.koin.core.parameter.ParametersHolderKt.parametersOf(key);
}
}
