/*
 * Koin module declaration for the data layer: it registers nine root-scope singletons keyed by
 * type, among them TokenStore, UserRepository, LoginManager, HomeDataSource, BrandingRepository,
 * Session and MainView. Entries only declare how to build each object; the definition objects then
 * resolve one another lazily through the scope on first lookup, so declaration order here does not
 * decide construction order. RepositoryModuleHolder calls this once with the module it is
 * creating.
 */
package app.di;

import app.functions.AppUtils;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import app.azure.LoginManager;
import app.zenralia.Session;
import app.home.HomeDataSource;
import app.home.BrandingRepository;
import app.home.MainView;
import app.home.ServerSettings;
import app.home.TokenStore;
import app.home.UserRepository;
import app.home.ValueRepository;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

/**
 * Registers nine entries, all with qualifier ScopeRegistry.Companion.getRootScopeQualifier() and last argument 1. Keys and builders are
 * paired by the org.koin.core.definition.BeanDefinition arguments, not by name. For example, ServerSettings uses
 * PreferencesStoreDefinition and ValueRepository uses ActionRepoDefinition.
 */
public final class RepositoryModuleHolder$Module extends Lambda implements Function1{
/**
 * Stateless, so the one shared instance is what RepositoryModuleHolder hands to the module
 * builder.
 */
public static final RepositoryModuleHolder$Module INSTANCE = new RepositoryModuleHolder$Module();

public RepositoryModuleHolder$Module(){
// Arity 1 for Function1: the single argument is the Module being filled.
super(1);
}

@Override
public Object invoke(Object object){
Module configurer = (Module)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurer, "$this$module");
// Every entry below uses this root-scope qualifier with no named qualifier, so each type here is
// resolved by class alone from the root scope.
org.koin.core.qualifier.StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
org.koin.core.instance.SingleInstanceFactory collector = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(ServerSettings.class), null, PreferencesStoreDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
// ad.e.t always runs. Its result reaches configurer.getEagerInstances() only while configurer.get_createdAtStart() is set, so entries
// enter the list in the order written here.
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector);
}

// TokenStore is built by SettingsStoreDefinition; ApiServiceDefinition consumes it.
org.koin.core.instance.SingleInstanceFactory collector1 = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(TokenStore.class), null, SettingsStoreDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector1);
}

// UserRepository, built by AppSettingsDefinition, is requested by many definitions, including
// SettingsRepoDefinition, AlertModelDefinition and both view-model definitions.
org.koin.core.instance.SingleInstanceFactory collector2 = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(UserRepository.class), null, AppSettingsDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector2);
}

// LoginManager is built by LocationProviderDefinition and injected into ApiInteractorImpl and
// LogInWithAzureUseCaseImpl.
org.koin.core.instance.SingleInstanceFactory collector3 = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(LoginManager.class), null, LocationProviderDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector3);
}

// HomeDataSource, from AlarmRepositoryDefinition, backs the UnitUpdater and UnitsProvider
// factories.
org.koin.core.instance.SingleInstanceFactory collector4 = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(HomeDataSource.class), null, AlarmRepositoryDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector4);
}

org.koin.core.instance.SingleInstanceFactory collector5 = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(BrandingRepository.class), null, RepositoryDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector5);
}

// Session, from LocationStoreDefinition, is needed by UnitRepository, HomeSettings and
// ApiInteractorImpl, so they all share this one instance.
org.koin.core.instance.SingleInstanceFactory collector6 = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(Session.class), null, LocationStoreDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector6);
}

// MainView is produced by SettingsRepoDefinition, which returns a HomeSettings; that HomeSettings
// itself asks for UserRepository and Session from this same module.
org.koin.core.instance.SingleInstanceFactory collector7 = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(MainView.class), null, SettingsRepoDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector7);
}

// ValueRepository is the UnitRepository that ActionRepoDefinition builds; it is shared by the
// dashboard and units factories in UseCaseModuleHolder.
org.koin.core.instance.SingleInstanceFactory collector8 = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(ValueRepository.class), null, ActionRepoDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector8);
}

// Only the registrations matter; Unit just satisfies Function1.
return Unit.INSTANCE;
}
}
