package app.di;

import android.support.v4.media.ModuleDeclarations;

import app.di.core.Config;
import app.di.core.Configurer;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.Qualifier;
import app.di.core.ScopeQualifiers;
import app.di.core.ValueCallback;
import app.util.UiHelpers;
import app.util.types.Unit;
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsViewModel;

/**
 * Binds the base type UnitsViewModel with kind 2. Callers request UnitsViewModel and get whichever
 * subtype the fragment's "vm+key" selects in UnitsViewModelDefinition.
 */
public final class UnitsViewModelModuleSetup extends Lambda implements ValueCallback {

    public static final UnitsViewModelModuleSetup INSTANCE = new UnitsViewModelModuleSetup();

    public UnitsViewModelModuleSetup() {
        super(1);
    }

    @Override
    public final Object invoke(Object moduleArg) {
        Configurer configurer = (Configurer) moduleArg;
        UiHelpers.requireNonNullParam(configurer, "$this$module");
        UnitsViewModelDefinition unitsViewModelDefinition = UnitsViewModelDefinition.INSTANCE;
        Qualifier rootQualifier = ScopeQualifiers.root;
        ModuleDeclarations.declare(new Config(rootQualifier, HandlerHolder.classOf(UnitsViewModel.class), unitsViewModelDefinition, 2), configurer);
        return Unit.INSTANCE;
    }
}
