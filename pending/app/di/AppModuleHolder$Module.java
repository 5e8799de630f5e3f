package app.di;

import app.model.AppContext;
import app.model.ColorPreferences;
import app.logging.Analytics;
import app.support.FlipperConfig;
import ha.Lambda;
import ga.Function1;
import app.util.types.Unit;
import xb.Module;
import ha.Reflection;

/**
 * Registers four app-wide entries under qualifier ac.a_2.f with last argument 1. Each is added to
 * configurer.c only while configurer.a is set. FlipperConfig is taken from the App field rather
 * than created here.
 */
public final class AppModuleHolder$Module extends Lambda implements Function1{
public static final AppModuleHolder$Module INSTANCE = new AppModuleHolder$Module();

public AppModuleHolder$Module(){
super(1);
}

@Override
public Object invoke(Object object){
Module configurer = (Module)object;
z.d_2.q(configurer, "$this$module");
zb.b_2 qualifier = ac.a_2.f;
vb.d_2 collector = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(ColorPreferences.class), PrefsStoreDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector);
}

vb.d_2 collector1 = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(AppContext.class), TaskStoreDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector1);
}

vb.d_2 collector2 = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(Analytics.class), StatsSourceDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector2);
}

vb.d_2 collector3 = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(FlipperConfig.class), FlipperConfigDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector3);
}

return Unit.INSTANCE;
}
}
