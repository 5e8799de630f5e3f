/*
 * Koin module declaration that pairs four types with definition objects: ColorPreferences with
 * PrefsStoreDefinition, AppContext with TaskStoreDefinition, Analytics with StatsSourceDefinition
 * and FlipperConfig with FlipperConfigDefinition. AppModuleHolder runs it once while building its
 * module. Each registration goes through AppUtils.buildWith, and its returned factory is queued
 * for eager creation only when the module asks for creation at start.
 */
package app.di;

import app.functions.AppUtils;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import app.model.AppContext;
import app.model.ColorPreferences;
import app.logging.Analytics;
import app.support.FlipperConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import kotlin.jvm.internal.Reflection;

/**
 * Registers four app-wide entries under qualifier ScopeRegistry.Companion.getRootScopeQualifier() with last argument 1. Each is added to
 * configurer.getEagerInstances() only while configurer.get_createdAtStart() is set. FlipperConfig is taken from the App field rather
 * than created here.
 */
public final class AppModuleHolder$Module extends Lambda implements Function1{
/**
 * Holds no state, so AppModuleHolder passes this one instance to the module builder.
 */
public static final AppModuleHolder$Module INSTANCE = new AppModuleHolder$Module();

public AppModuleHolder$Module(){
// Arity 1: Koin calls invoke with the Module under construction.
super(1);
}

@Override
public Object invoke(Object object){
Module configurer = (Module)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurer, "$this$module");
// Every entry below lives in the root scope, and the null third BeanDefinition argument means no
// named qualifier, so each is looked up by type alone.
org.koin.core.qualifier.StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
org.koin.core.instance.SingleInstanceFactory collector = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(ColorPreferences.class), null, PrefsStoreDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
// AppModuleHolder builds this module with createdAtStart false, so for that module this branch is
// skipped and each singleton is created on first lookup.
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector);
}

org.koin.core.instance.SingleInstanceFactory collector1 = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(AppContext.class), null, TaskStoreDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector1);
}

org.koin.core.instance.SingleInstanceFactory collector2 = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(Analytics.class), null, StatsSourceDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector2);
}

org.koin.core.instance.SingleInstanceFactory collector3 = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(FlipperConfig.class), null, FlipperConfigDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), configurer);
if(configurer.get_createdAtStart()){
configurer.getEagerInstances().add(collector3);
}

// Unit satisfies Function1; the registrations are the only effect.
return Unit.INSTANCE;
}
}
