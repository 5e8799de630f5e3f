/*
 * Holds the Koin module for the units screen. UnitsViewModelModuleSetup fills it, and
 * createdAtStart is false.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class UnitsViewModelModule {

    public static final Module MODULE = ModuleDSLKt.module(false, UnitsViewModelModuleSetup.INSTANCE);

}
