/*
 * Registers nine app-level view models as root-scope factories, one BeanDefinition per class, each
 * built by its matching definition object. All go through AppUtils.declare with Kind.Factory and
 * no secondary types, so every lookup creates a new instance, found only by its exact class.
 * DetailViewModelDefinition reads three parameters and in turn resolves UnitAlarmsController,
 * which ScreenViewModelModuleSetup declares.
 */
package app.di;

import app.functions.AppUtils;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.Kind;

import org.koin.core.module.Module;
import org.koin.core.definition.BeanDefinition;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.jvm.functions.Function1;
import app.login.LoginViewModel;
import app.more.MoreViewModel;
import app.screens2.AboutViewModel;
import app.screens.ValueDefinitionViewModel;
import app.settings.SettingsViewModel;
import app.sync.SyncViewModel;
import app.util.UiHelpers;
import kotlin.Unit;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardViewModel;
import cz.jalvanix.websupervisor.screens.main.MainViewModel;
import cz.jalvanix.websupervisor.screens.map.MapViewModel;

/**
 * Declares the app-level view models through ModuleDeclarations.declare with kind 2, all under the
 * root qualifier. Unlike the kind-1 singles in DataModuleSetup, this method never appends to
 * configurer.getEagerInstances() itself.
 */
public final class ViewModelModuleSetup extends Lambda implements Function1 {

    public static final ViewModelModuleSetup INSTANCE = new ViewModelModuleSetup();

    public ViewModelModuleSetup() {
        super(1);
    }

    @Override
    public final Object invoke(Object moduleArg) {
        Module configurer = (Module) moduleArg;
        UiHelpers.requireNonNullParam(configurer, "$this$module");
        LoginViewModelDefinition loginDefinition = LoginViewModelDefinition.instance;
        // The root-scope qualifier is fetched once and shared by all nine declarations.
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Each BeanDefinition pairs exactly one requested class with one definition object.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, loginDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        DashboardViewModelDefinition dashboardDefinition = DashboardViewModelDefinition.instance;
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(DashboardViewModel.class), null, dashboardDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        MoreViewModelDefinition moreDefinition = MoreViewModelDefinition.instance;
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MoreViewModel.class), null, moreDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        SyncViewModelDefinition syncDefinition = SyncViewModelDefinition.instance;
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SyncViewModel.class), null, syncDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        AboutViewModelDefinition aboutDefinition = AboutViewModelDefinition.instance;
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AboutViewModel.class), null, aboutDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        MainViewModelDefinition mainDefinition = MainViewModelDefinition.instance;
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, mainDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        MapViewModelDefinition mapDefinition = MapViewModelDefinition.instance;
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MapViewModel.class), null, mapDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        SettingsViewModelDefinition settingsDefinition = SettingsViewModelDefinition.instance;
        // SettingsViewModel is a separate binding from the SettingsPresenter that
        // AlarmRepositoryDefinition builds.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, settingsDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        DetailViewModelDefinition valueDefinition = DetailViewModelDefinition.INSTANCE;
        // ValueDefinitionViewModel lookups must pass a key string, a second string and a
        // FormattedValue. ScreenViewModelModule must also be loaded so that UnitAlarmsController
        // resolves.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ValueDefinitionViewModel.class), null, valueDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        // The module is configured by side effect on configurer, and Unit satisfies Function1.
        return Unit.INSTANCE;
    }
}
