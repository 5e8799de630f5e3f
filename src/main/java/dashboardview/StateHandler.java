package dashboardview;

import app.state.ResultSubject;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardViewModel;
import io.reactivex.functions.Consumer;

/**
 * Dashboard state callbacks, chosen by kind: 0 marks a load as started (the last dashboard stays
 * shown as Reloading), any other kind publishes the error it gets.
 */
public final class StateHandler implements Consumer<Object> {
    public final DashboardViewModel viewModel;
    public final int kind;

    public StateHandler(DashboardViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        ResultSubject state = viewModel.state;
        if (kind == 0) {
            state.reemitLast();
        } else {
            state.emitError((Throwable) value);
        }
    }
}
