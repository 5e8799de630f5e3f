package app.di;

import android.support.v4.media.ModuleDeclarations;

import app.di.core.Collector;
import app.di.core.Config;
import app.di.core.Configurer;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.Qualifier;
import app.di.core.ScopeQualifiers;
import app.di.core.ValueCallback;
import app.functions.AppUtils;
import app.home.UnitAlarmsController;
import app.home.UnitCache;
import app.home.UnitControl;
import app.home.UnitViewModel;
import app.model.BreakerStateParser;
import app.model.ControlStatesParser;
import app.unitscreen.UnitScreenViewModel;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListViewModel;
import cz.jalvanix.websupervisor.screens.control.ControlViewModel;
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailViewModel;
import cz.jalvanix.websupervisor.screens.unitmap.UnitMapViewModel;
import app.util.types.Unit;

/**
 * Registers the unit-screen graph. UnitCache is a kind-1 single; everything else is declared
 * through ModuleDeclarations.declare with kind 2 under the root qualifier.
 */
public final class ScreenViewModelModuleSetup extends Lambda implements ValueCallback {

    public static final ScreenViewModelModuleSetup INSTANCE = new ScreenViewModelModuleSetup();

    public ScreenViewModelModuleSetup() {
        super(1);
    }

    @Override
    public final Object invoke(Object moduleArg) {
        Configurer configurer = (Configurer) moduleArg;
        UiHelpers.requireNonNullParam(configurer, "$this$module");
        StorageDefinition storageDefinition = StorageDefinition.INSTANCE;
        Qualifier rootQualifier = ScopeQualifiers.root;
        // As with the singles in DataModuleSetup, UnitCache is appended to definitions only when
        // createdAtStart is set.
        Collector single = AppUtils.buildWith(new Config(rootQualifier, HandlerHolder.classOf(UnitCache.class), storageDefinition, 1), configurer);
        if (configurer.createdAtStart) {
            configurer.definitions.add(single);
        }
        ConfigModelDefinition configModelDefinition = ConfigModelDefinition.INSTANCE;
        // UnitAlarmsController, UnitControl and UnitViewModel are requested with a key, supplied
        // through ControlKeyLambda, TagCapturingProvider or UnitMapKeyLambda. They are therefore
        // looked up per key, not once.
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(UnitAlarmsController.class), configModelDefinition, 2), configurer);
        UnitControlDefinition unitControlDefinition = UnitControlDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(UnitControl.class), unitControlDefinition, 2), configurer);
        UnitViewModelProviderDefinition unitViewModelProviderDefinition = UnitViewModelProviderDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(UnitViewModel.class), unitViewModelProviderDefinition, 2), configurer);
        ControlStatesParserDefinition controlStatesParserDefinition = ControlStatesParserDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(ControlStatesParser.class), controlStatesParserDefinition, 2), configurer);
        BreakerStateParserDefinition breakerStateParserDefinition = BreakerStateParserDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(BreakerStateParser.class), breakerStateParserDefinition, 2), configurer);
        AlarmListViewModelDefinition alarmListViewModelDefinition = AlarmListViewModelDefinition.instance;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(AlarmListViewModel.class), alarmListViewModelDefinition, 2), configurer);
        ControlViewModelDefinition controlViewModelDefinition = ControlViewModelDefinition.INSTANCE;
        // ControlViewModel and UnitMapViewModel resolve UnitControl and UnitViewModel, which are
        // declared above in this same module.
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(ControlViewModel.class), controlViewModelDefinition, 2), configurer);
        UnitMapViewModelDefinition unitMapViewModelDefinition = UnitMapViewModelDefinition.INSTANCE;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(UnitMapViewModel.class), unitMapViewModelDefinition, 2), configurer);
        // UnitViewModelDefinition is bound to UnitScreenViewModel. UnitViewModel itself comes from
        // UnitViewModelProviderDefinition.
        UnitViewModelDefinition unitViewModelDefinition = UnitViewModelDefinition.INSTANCE;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(UnitScreenViewModel.class), unitViewModelDefinition, 2), configurer);
        UnitDetailViewModelDefinition unitDetailViewModelDefinition = UnitDetailViewModelDefinition.INSTANCE;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(UnitDetailViewModel.class), unitDetailViewModelDefinition, 2), configurer);
        return Unit.INSTANCE;
    }
}
