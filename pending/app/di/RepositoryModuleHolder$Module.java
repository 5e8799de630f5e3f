package app.di;

import app.azure.LoginManager;
import app.zenralia.Session;
import app.home.HomeDataSource;
import app.home.HomeRepository;
import app.home.MainView;
import app.home.ServerSettings;
import app.home.TokenStore;
import app.home.UserSession;
import app.home.ValueRepository;
import ha.Reflection;
import ha.Lambda;
import ga.Function1;
import app.util.types.Unit;
import xb.Module;

/**
 * Registers nine entries, all with qualifier ac.a_2.f and last argument 1. Keys and builders are
 * paired by the tb.a_2 arguments, not by name. For example, ServerSettings uses
 * PreferencesStoreDefinition and ValueRepository uses ActionRepoDefinition.
 */
public final class RepositoryModuleHolder$Module extends Lambda implements Function1{
public static final RepositoryModuleHolder$Module INSTANCE = new RepositoryModuleHolder$Module();

public RepositoryModuleHolder$Module(){
super(1);
}

@Override
public Object invoke(Object object){
Module configurer = (Module)object;
z.d_2.q(configurer, "$this$module");
zb.b_2 qualifier = ac.a_2.f;
vb.d_2 collector = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(ServerSettings.class), PreferencesStoreDefinition.INSTANCE, 1), configurer);
// ad.e.t always runs. Its result reaches configurer.c only while configurer.a is set, so entries
// enter the list in the order written here.
if(configurer.a){
configurer.c.add(collector);
}

vb.d_2 collector1 = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(TokenStore.class), SettingsStoreDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector1);
}

vb.d_2 collector2 = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(UserSession.class), AppSettingsDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector2);
}

vb.d_2 collector3 = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(LoginManager.class), LocationProviderDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector3);
}

vb.d_2 collector4 = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(HomeDataSource.class), AlarmRepositoryDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector4);
}

vb.d_2 collector5 = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(HomeRepository.class), RepositoryDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector5);
}

vb.d_2 collector6 = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(Session.class), LocationStoreDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector6);
}

// The MainView key is served by SettingsRepoDefinition, which returns a HomeSettings.
vb.d_2 collector7 = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(MainView.class), SettingsRepoDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector7);
}

vb.d_2 collector8 = ad.e.t(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(ValueRepository.class), ActionRepoDefinition.INSTANCE, 1), configurer);
if(configurer.a){
configurer.c.add(collector8);
}

return Unit.INSTANCE;
}
}
