/*
 * Fills the units module with one root-scope factory binding: UnitsViewModel, built by
 * UnitsViewModelDefinition. Because the kind is Factory, every request runs the definition again
 * and can return a different subtype, depending on the fragment passed in.
 */
package app.di;

import app.functions.AppUtils;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.Kind;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.jvm.functions.Function1;
import app.util.UiHelpers;
import kotlin.Unit;
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsViewModel;

public final class UnitsViewModelModuleSetup extends Lambda implements Function1 {

    public static final UnitsViewModelModuleSetup INSTANCE = new UnitsViewModelModuleSetup();

    public UnitsViewModelModuleSetup() {
        super(1);
    }

    @Override
    public final Object invoke(Object moduleArg) {
        Module configurer = (Module) moduleArg;
        UiHelpers.requireNonNullParam(configurer, "$this$module");
        UnitsViewModelDefinition unitsViewModelDefinition = UnitsViewModelDefinition.INSTANCE;
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Requests must supply the UnitsFragment as the first parameter. No secondary types are
        // listed, so AllUnitsViewModel and the other subclasses cannot be looked up under their
        // own classes.
        AppUtils.declare(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UnitsViewModel.class), null, unitsViewModelDefinition, Kind.Factory, CollectionsKt.emptyList()), configurer);
        return Unit.INSTANCE;
    }
}
