package app.di;

import app.di.core.Configurer;
import app.di.core.DimenUtils;

/**
 * Holds the module built once from UnitsViewModelModuleSetup when this class loads.
 */
public final class UnitsViewModelModule {

    public static final Configurer MODULE = DimenUtils.createModule(UnitsViewModelModuleSetup.INSTANCE);

}
