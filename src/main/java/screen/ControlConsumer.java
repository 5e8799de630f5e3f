package screen;

import app.screen.state.ScreenState;
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailViewModel;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Consumer bound to a UnitDetailViewModel; kind 0 (the only kind) puts the user's control
 * permissions for the unit into the screen state.
 */
public final class ControlConsumer implements io.reactivex.functions.Consumer {
    public final UnitDetailViewModel viewModel;
    public final int kind;

    public ControlConsumer(UnitDetailViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        MutableStateFlow<ScreenState> state = viewModel.state;
        ScreenState current = state.getValue();
        state.setValue(current.copy(current.tablesCollapsionStateHolder, current.itemsState, current.alarmBackgroundRes, current.title,
                current.reloading, current.hasSetpointsPermission, (List) o, current.setValueError));
    }
}
