/*
 * Holds the Koin data module. DataModuleSetup fills it, and createdAtStart is false.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class DataModule {

    public static final Module MODULE = ModuleDSLKt.module(false, DataModuleSetup.INSTANCE);

}
