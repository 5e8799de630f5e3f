package app.di;

import app.di.core.Action;
import app.di.core.DimenUtils;
import app.di.core.Lambda;

/**
 * Used by UnitMapViewModelDefinition to parameterise UnitViewModel, and wraps the stored key on
 * every call.
 */
public final class UnitMapKeyLambda extends Lambda implements Action {

    public final String key;

    public UnitMapKeyLambda(String str) {
        super(0);
        this.key = str;
    }

    @Override
    public final Object invoke() {
        return DimenUtils.parametersOf(this.key);
    }
}
