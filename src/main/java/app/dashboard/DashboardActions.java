package app.dashboard;

import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardViewModel;

/**
 * Dashboard callbacks chosen by kind. Kind 0 runs when a pull-to-refresh reload starts: the
 * dashboard shows it is reloading and keeps its current data meanwhile.
 */
public final class DashboardActions implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    public final Object owner;
    public final int kind;

    public DashboardActions(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(io.reactivex.disposables.Disposable disposable) {
        ((DashboardViewModel) this.owner).state.reemitLast();
    }
}
