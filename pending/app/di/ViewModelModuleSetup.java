package app.di;

import android.support.v4.media.ModuleDeclarations;

import app.di.core.Configurer;
import app.di.core.Config;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.Qualifier;
import app.di.core.ScopeQualifiers;
import app.di.core.ValueCallback;
import app.login.LoginViewModel;
import app.more.MoreViewModel;
import app.screens2.AboutViewModel;
import app.screens.ValueDefinitionViewModel;
import app.settings.SettingsViewModel;
import app.sync.SyncViewModel;
import app.util.UiHelpers;
import app.util.types.Unit;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardViewModel;
import cz.jalvanix.websupervisor.screens.main.MainViewModel;
import cz.jalvanix.websupervisor.screens.map.MapViewModel;

/**
 * Declares the app-level view models through ModuleDeclarations.declare with kind 2, all under the
 * root qualifier. Unlike the kind-1 singles in DataModuleSetup, this method never appends to
 * configurer.definitions itself.
 */
public final class ViewModelModuleSetup extends Lambda implements ValueCallback {

    public static final ViewModelModuleSetup INSTANCE = new ViewModelModuleSetup();

    public ViewModelModuleSetup() {
        super(1);
    }

    @Override
    public final Object invoke(Object moduleArg) {
        Configurer configurer = (Configurer) moduleArg;
        UiHelpers.requireNonNullParam(configurer, "$this$module");
        LoginViewModelDefinition loginDefinition = LoginViewModelDefinition.instance;
        Qualifier rootQualifier = ScopeQualifiers.root;
        // Each Config pairs exactly one requested class with one definition object.
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(LoginViewModel.class), loginDefinition, 2), configurer);
        DashboardViewModelDefinition dashboardDefinition = DashboardViewModelDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(DashboardViewModel.class), dashboardDefinition, 2), configurer);
        MoreViewModelDefinition moreDefinition = MoreViewModelDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(MoreViewModel.class), moreDefinition, 2), configurer);
        SyncViewModelDefinition syncDefinition = SyncViewModelDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(SyncViewModel.class), syncDefinition, 2), configurer);
        AboutViewModelDefinition aboutDefinition = AboutViewModelDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(AboutViewModel.class), aboutDefinition, 2), configurer);
        MainViewModelDefinition mainDefinition = MainViewModelDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(MainViewModel.class), mainDefinition, 2), configurer);
        MapViewModelDefinition mapDefinition = MapViewModelDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(MapViewModel.class), mapDefinition, 2), configurer);
        SettingsViewModelDefinition settingsDefinition = SettingsViewModelDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(SettingsViewModel.class), settingsDefinition, 2), configurer);
        // The definition name differs from the bound type: callers request
        // ValueDefinitionViewModel and must supply three parameters (String, String,
        // FormattedValue).
        DetailViewModelDefinition valueDefinition = DetailViewModelDefinition.INSTANCE;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(ValueDefinitionViewModel.class), valueDefinition, 2), configurer);
        return Unit.INSTANCE;
    }
}
