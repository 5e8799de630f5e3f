package app.di;

import app.di.core.Configurer;
import app.di.core.DimenUtils;

/**
 * Holds the module built once from ViewModelModuleSetup when this class loads.
 */
public final class ViewModelModule {

    public static final Configurer MODULE = DimenUtils.createModule(ViewModelModuleSetup.INSTANCE);

}
