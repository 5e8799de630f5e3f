package app.di;

import app.di.core.Configurer;
import app.di.core.DimenUtils;

/**
 * Holds the module built once from ScreenViewModelModuleSetup when this class loads.
 */
public final class ScreenViewModelModule {

    public static final Configurer MODULE = DimenUtils.createModule(ScreenViewModelModuleSetup.INSTANCE);

}
