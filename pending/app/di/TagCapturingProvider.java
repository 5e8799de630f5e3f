package app.di;

import runtime.Lambda;
import functions.Action;
import utils.DimenUtils;

/**
 * Holds a key and returns it, wrapped as definition parameters, each time it is invoked.
 */
public final class TagCapturingProvider extends Lambda implements Action {
    public final String key;

    public TagCapturingProvider(String key) {
        super(0);
        this.key = key;
    }

    // passes the captured key on as definition parameters
    @Override
    public final Object invoke() {
        return DimenUtils.wrap(this.key);
    }
}
