package app.di;

import app.di.core.Action;
import app.di.core.DimenUtils;
import app.di.core.Lambda;

/**
 * Defers building parameters for one key, and each invoke wraps the same stored key afresh.
 */
public final class ControlKeyLambda extends Lambda implements Action {

    public final String key;

    public ControlKeyLambda(String str) {
        // Arity 0 matches the argument-free invoke below.
        super(0);
        this.key = str;
    }

    @Override
    public final Object invoke() {
        return DimenUtils.parametersOf(this.key);
    }
}
