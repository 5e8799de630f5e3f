package app.di;

import ha.Lambda;
import ga.Function0;

/**
 * Same shape as UnitViewModelQualifierProvider. It is used for the UnitAlarmsController lookup.
 */
public final class UnitAlarmsQualifierProvider extends Lambda implements Function0{
public final String key;

public UnitAlarmsQualifierProvider(String key){
super(0);
this.key = key;
}

@Override
public Object invoke(){
return hc.a_2.U(key);
}
}
