package app.di;

import app.di.core.Configurer;
import app.di.core.DimenUtils;

/**
 * Holds the module built once from DataModuleSetup when this class loads.
 */
public final class DataModule {

    public static final Configurer MODULE = DimenUtils.createModule(DataModuleSetup.INSTANCE);

}
