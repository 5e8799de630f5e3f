/*
 * Holds the one Koin module built from AppModuleDefinition, created once at class load with
 * createdAtStart set to false.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class AppModules {
    public static final Module appModules;

    static {
        appModules = ModuleDSLKt.module(false, AppModuleDefinition.instance);
    }
}
