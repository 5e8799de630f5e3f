/*
 * Holds the Koin module for app-level view models. ViewModelModuleSetup fills it, and
 * createdAtStart is false.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class ViewModelModule {

    public static final Module MODULE = ModuleDSLKt.module(false, ViewModelModuleSetup.INSTANCE);

}
