package app.di;

import runtime.Lambda;
import functions.Action;
import utils.DimenUtils;

/**
 * Holds a key and defers it until the container asks for parameters. AlarmListViewModelDefinition
 * uses it to forward the unit GUID.
 */
public final class KeyCapturingProvider extends Lambda implements Action {
    public final String key;

    public KeyCapturingProvider(String key) {
        super(0);
        this.key = key;
    }

    // passes the captured key on as definition parameters
    @Override
    public final Object invoke() {
        return DimenUtils.wrap(this.key);
    }
}
