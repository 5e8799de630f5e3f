/*
 * Registers the unit and screen bindings in the root scope. UnitCache is the only singleton; every
 * other binding goes through AppUtils.declare as Kind.Factory, so each lookup runs its definition
 * again. Several factories resolve one another at lookup time and pass a key as a parameter:
 * ControlViewModel pulls UnitControl, UnitMapViewModel pulls UnitViewModel, and
 * ValueDefinitionViewModel in ViewModelModuleSetup pulls UnitAlarmsController. Resolution is lazy,
 * so the declaration order below is free, but these modules must be loaded into the same Koin
 * context for those lookups to succeed.
 */
package app.di;

import kotlin.collections.CollectionsKt;
import org.koin.core.definition.Kind;

import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.jvm.functions.Function1;
import app.functions.AppUtils;
import app.home.UnitAlarmsController;
import app.home.UnitCache;
import app.home.UnitControl;
import app.home.UnitViewModel;
import app.model.BreakerStateParser;
import app.model.ControlStatesParser;
import app.unitmap.UnitMapViewModel2;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListViewModel;
import cz.jalvanix.websupervisor.screens.control.ControlViewModel;
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailViewModel;
import cz.jalvanix.websupervisor.screens.unitmap.UnitMapViewModel;
import kotlin.Unit;

public final class ScreenViewModelModuleSetup extends Lambda implements Function1 {

    public static final ScreenViewModelModuleSetup INSTANCE = new ScreenViewModelModuleSetup();

    public ScreenViewModelModuleSetup() {
        super(1);
    }

    @Override
    public final Object invoke(Object moduleArg) {
        Module configurer = (Module) moduleArg;
        UiHelpers.requireNonNullParam(configurer, "$this$module");
        StorageDefinition storageDefinition = StorageDefinition.INSTANCE;
        // One root-scope qualifier is fetched once and reused for every declaration below.
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        SingleInstanceFactory single = AppUtils.buildWith(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UnitCache.class), null, storageDefinition, Kind.Singleton, CollectionsKt.emptyList()), configurer);
        // ScreenViewModelModule passes false for createdAtStart, so UnitCache is not created
        // eagerly.
        if (configurer.get_createdAtStart()) {
            configurer.getEagerInstances().add(single);
        }
        ConfigModelDefinition configModelDefinition = ConfigModelDefinition.INSTANCE;
        // DetailViewModelDefinition resolves UnitAlarmsController with a key parameter on each
        // call, so the controller is a factory rather than a shared instance.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UnitAlarmsController.class), null, configModelDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        UnitControlRepositoryDefinition unitControlDefinition = UnitControlRepositoryDefinition.instance;
        // UnitControl is resolved by ControlViewModelDefinition, which forwards its String key.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UnitControl.class), null, unitControlDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        UnitPresenterDefinition unitViewModelProviderDefinition = UnitPresenterDefinition.instance;
        // The UnitViewModel binding uses UnitPresenterDefinition. UnitMapViewModelDefinition
        // resolves it with its key wrapped in UnitMapKeyLambda.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UnitViewModel.class), null, unitViewModelProviderDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        ControlStatesParserDefinition controlStatesParserDefinition = ControlStatesParserDefinition.instance;
        // Both parsers are factories, so every consumer gets its own parser instance.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ControlStatesParser.class), null, controlStatesParserDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        BreakerStateParserDefinition breakerStateParserDefinition = BreakerStateParserDefinition.instance;
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(BreakerStateParser.class), null, breakerStateParserDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        AlarmListViewModelDefinition alarmListViewModelDefinition = AlarmListViewModelDefinition.instance;
        // AlarmListViewModel is built by AlarmListViewModelDefinition, one instance per request.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AlarmListViewModel.class), null, alarmListViewModelDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        ControlViewModelDefinition controlViewModelDefinition = ControlViewModelDefinition.INSTANCE;
        // ControlViewModel lookups must pass a String key at index 0, which
        // ControlViewModelDefinition reads.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ControlViewModel.class), null, controlViewModelDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        UnitMapViewModelDefinition unitMapViewModelDefinition = UnitMapViewModelDefinition.INSTANCE;
        // UnitMapViewModel lookups likewise need a String key at index 0.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UnitMapViewModel.class), null, unitMapViewModelDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        // UnitViewModelDefinition is bound to UnitMapViewModel2. UnitViewModel itself comes from
        // UnitViewModelProviderDefinition.
        UnitViewModelDefinition unitViewModelDefinition = UnitViewModelDefinition.INSTANCE;
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UnitMapViewModel2.class), null, unitViewModelDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        UnitDetailViewModelDefinition unitDetailViewModelDefinition = UnitDetailViewModelDefinition.INSTANCE;
        // UnitDetailViewModel is bound as a factory, with no secondary types, so it is found only
        // by its exact class.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UnitDetailViewModel.class), null, unitDetailViewModelDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        return Unit.INSTANCE;
    }
}
