package app.di;

import com.google.firebase.messaging.FirebaseMessaging;

import cz.jalvanix.websupervisor.model.api.AckeeInterceptor;
import cz.jalvanix.websupervisor.model.api.ApiCreator;
import cz.jalvanix.websupervisor.model.api.LoggingInterceptor;

import app.api.ComapApi;
import app.messaging.MessagingWrapper;

import runtime.Lambda;
import runtime.Reflection;
import functions.ValueCallback;
import intrinsics.Intrinsics;
import modules.Configurer;
import instances.Collector;
import beans.Config;
import qualifier.ScopeQualifier;
import registry.ScopeRegistry;
import app.util.types.Unit;
import app.functions.AppUtils;

/**
 * Declares the application-wide bindings in the root scope: the API, its creator, two
 * interceptors, FirebaseMessaging and the messaging wrapper.
 */
public final class AppModuleDefinition extends Lambda implements ValueCallback {
    public static final AppModuleDefinition instance = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Configurer $this$module = (Configurer)obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ApiServiceDefinition apiService = ApiServiceDefinition.instance;
        ScopeQualifier qualifier = ScopeRegistry.rootScopeQualifier;
        // Each binding pairs the root scope qualifier, the exposed type and its definition. All
        // six pass the same trailing argument 1.
        Collector apiServiceCollector = AppUtils.buildWith(new Config<>(qualifier, Reflection.getOrCreateKotlinClass(ComapApi.class), apiService, 1), $this$module);
        // A binding is added to eagerInstances only when the module is flagged createdAtStart.
        // Every registration below repeats this check, so a new binding needs it as well.
        if ($this$module.createdAtStart) {
            $this$module.eagerInstances.add(apiServiceCollector);
        }

        ApiCreatorDefinition apiCreator = ApiCreatorDefinition.instance;
        Collector apiCreatorCollector = AppUtils.buildWith(new Config<>(qualifier, Reflection.getOrCreateKotlinClass(ApiCreator.class), apiCreator, 1), $this$module);
        if ($this$module.createdAtStart) {
            $this$module.eagerInstances.add(apiCreatorCollector);
        }

        AckeeInterceptorDefinition ackeeInterceptor = AckeeInterceptorDefinition.instance;
        Collector ackeeInterceptorCollector = AppUtils.buildWith(new Config<>(qualifier, Reflection.getOrCreateKotlinClass(AckeeInterceptor.class), ackeeInterceptor, 1), $this$module);
        if ($this$module.createdAtStart) {
            $this$module.eagerInstances.add(ackeeInterceptorCollector);
        }

        LoggingInterceptorDefinition loggingInterceptor = LoggingInterceptorDefinition.instance;
        Collector loggingInterceptorCollector = AppUtils.buildWith(new Config<>(qualifier, Reflection.getOrCreateKotlinClass(LoggingInterceptor.class), loggingInterceptor, 1), $this$module);
        if ($this$module.createdAtStart) {
            $this$module.eagerInstances.add(loggingInterceptorCollector);
        }

        FirebaseMessagingDefinition firebaseMessaging = FirebaseMessagingDefinition.instance;
        // FirebaseMessagingWrapperDefinition resolves this binding, so removing it breaks the
        // wrapper below.
        Collector firebaseMessagingCollector = AppUtils.buildWith(new Config<>(qualifier, Reflection.getOrCreateKotlinClass(FirebaseMessaging.class), firebaseMessaging, 1), $this$module);
        if ($this$module.createdAtStart) {
            $this$module.eagerInstances.add(firebaseMessagingCollector);
        }

        FirebaseMessagingWrapperDefinition firebaseMessagingWrapper = FirebaseMessagingWrapperDefinition.instance;
        // Registered under MessagingWrapper rather than the concrete wrapper class.
        // SyncViewModelDefinition and SettingsViewModelDefinition look up that type.
        Collector messagingWrapperCollector = AppUtils.buildWith(new Config<>(qualifier, Reflection.getOrCreateKotlinClass(MessagingWrapper.class), firebaseMessagingWrapper, 1), $this$module);
        if ($this$module.createdAtStart) {
            $this$module.eagerInstances.add(messagingWrapperCollector);
        }

        return Unit.INSTANCE;
    }
}
