/*
 * Koin module body that registers six root-scope singletons: the ServerApi, the ApiCreator, both
 * HTTP interceptors, FirebaseMessaging and a MessagingWrapper. Each entry pairs a bound type with
 * a shared definition object, goes through AppUtils.buildWith with the module, and is added to the
 * eager list only when the module's createdAtStart flag is on. Koin resolves bindings lazily by
 * type, so the order of the blocks does not decide which dependency is built first.
 */
package app.di;

import kotlin.collections.CollectionsKt;
import org.koin.core.definition.Kind;
import com.google.firebase.messaging.FirebaseMessaging;

import cz.jalvanix.websupervisor.model.api.AckeeInterceptor;
import cz.jalvanix.websupervisor.model.api.ApiCreator;
import cz.jalvanix.websupervisor.model.api.LoggingInterceptor;

import app.api.ServerApi;
import app.messaging.MessagingWrapper;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.module.Module;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.Unit;
import app.functions.AppUtils;

public final class AppModuleDefinition extends Lambda implements Function1 {
    /**
     * Passed to ModuleDSLKt.module by AppModules; invoke keeps no state, so one instance is
     * enough.
     */
    public static final AppModuleDefinition instance = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The module being filled; the null check rejects a call without one.
        Module $this$module = (Module)obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ApiServiceDefinition apiService = ApiServiceDefinition.INSTANCE;
        // Every definition below is tied to the root scope qualifier, so each singleton is shared
        // across the whole Koin container rather than a child scope.
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The bound type (ServerApi here) is the key consumers use; empty secondary types mean the
        // binding matches only that exact class.
        SingleInstanceFactory apiServiceCollector = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(ServerApi.class), null, apiService, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        // With createdAtStart on, the factory is also queued to be built when Koin starts;
        // AppModules passes false, so there these singletons are created on first request.
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(apiServiceCollector);
        }

        // Same pattern: singleton of ApiCreator with no qualifier and no secondary types.
        ApiCreatorDefinition apiCreator = ApiCreatorDefinition.INSTANCE;
        SingleInstanceFactory apiCreatorCollector = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(ApiCreator.class), null, apiCreator, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(apiCreatorCollector);
        }

        // Interceptor singletons are registered by their concrete classes, so consumers must ask
        // for AckeeInterceptor or LoggingInterceptor exactly.
        AckeeInterceptorDefinition ackeeInterceptor = AckeeInterceptorDefinition.INSTANCE;
        SingleInstanceFactory ackeeInterceptorCollector = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(AckeeInterceptor.class), null, ackeeInterceptor, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(ackeeInterceptorCollector);
        }

        LoggingInterceptorDefinition loggingInterceptor = LoggingInterceptorDefinition.INSTANCE;
        SingleInstanceFactory loggingInterceptorCollector = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(LoggingInterceptor.class), null, loggingInterceptor, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(loggingInterceptorCollector);
        }

        // The FirebaseMessaging binding is what FirebaseMessagingWrapperDefinition looks up when
        // it builds the wrapper.
        FirebaseMessagingDefinition firebaseMessaging = FirebaseMessagingDefinition.instance;
        SingleInstanceFactory firebaseMessagingCollector = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(FirebaseMessaging.class), null, firebaseMessaging, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(firebaseMessagingCollector);
        }

        // Bound under the MessagingWrapper type while the definition builds a
        // FirebaseMessagingWrapper, so view models ask for the interface and get this
        // implementation.
        FirebaseMessagingWrapperDefinition firebaseMessagingWrapper = FirebaseMessagingWrapperDefinition.instance;
        SingleInstanceFactory messagingWrapperCollector = AppUtils.buildWith(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(MessagingWrapper.class), null, firebaseMessagingWrapper, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(messagingWrapperCollector);
        }

        // The module DSL expects a Unit-returning lambda, so the singleton Unit object is
        // returned.
        return Unit.INSTANCE;
    }
}
