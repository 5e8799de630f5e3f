package app.actions;

import app.home.HomeSettings;

/**
 * The first step of HomeSettings' refresh chains, chosen by kind: kind 2 starts the
 * notifications setting, kind 3 the home screen tab. Both read the signed-in user's id when the
 * chain is subscribed, since the settings rows are stored per login.
 */
public final class ActionDispatcher implements java.util.concurrent.Callable<String> {
    public final Object owner;
    public final int kind;

    public ActionDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String call() {
        return ((HomeSettings) this.owner).userRepository.getUserId();
    }
}
