/*
 * Holds the Koin module for unit and screen view models. ScreenViewModelModuleSetup fills it, and
 * createdAtStart is false.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class ScreenViewModelModule {

    public static final Module MODULE = ModuleDSLKt.module(false, ScreenViewModelModuleSetup.INSTANCE);

}
