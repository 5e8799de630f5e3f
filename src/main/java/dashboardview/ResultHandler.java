package dashboardview;

import app.dashboard.model.Dashboard;
import app.util.types.Pair;
import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardViewModel;
import io.reactivex.functions.Consumer;

/**
 * Takes each built dashboard (kind 1) with the values refresh period that came with it: the
 * dashboard goes to the state, and a running values timer is restarted when the period changed.
 */
public final class ResultHandler implements Consumer<Object> {
    public final DashboardViewModel viewModel;
    public final int kind;

    public ResultHandler(DashboardViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        Pair pair = (Pair) value;
        Long period = (Long) pair.first;
        AutoRefreshImplementation valuesRefresh = viewModel.valuesRefresh;
        if (period != null && period > 0 && period != valuesRefresh.intervalMillis) {
            valuesRefresh.intervalMillis = period;
            if (valuesRefresh.disposable != null && !valuesRefresh.disposable.isDisposed()) {
                valuesRefresh.startAutoRefresh();
            }
        }
        viewModel.state.emitValue((Dashboard) pair.second);
    }
}
