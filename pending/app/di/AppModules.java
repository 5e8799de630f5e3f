package app.di;

import modules.Configurer;
import utils.DimenUtils;

public final class AppModules {
    public static final Configurer appModules;

    static {
        // The module is built once, when this class is first initialised, from the bindings
        // declared in AppModuleDefinition.
        appModules = DimenUtils.createModule(AppModuleDefinition.instance);
    }
}
