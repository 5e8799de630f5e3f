/*
 * Folds each Resource emitted for a unit into the view model's ScreenState. It reads the current
 * state, works out the rows, title, alarm background and setpoint permission, and writes back one
 * copy. The collapse holder, permissions and set-value error are kept as they were. Only a Loaded
 * result recomputes the title, alarm colour and permission; other results change just the rows and
 * the reloading flag.
 */
package screen;

import app.colors.AlarmColorState;
import app.domain.UnitSnapshot;
import app.model.Resource;
import app.screen.state.ScreenState;
import app.template.ItemModel;
import app.template.UnitDetailContent;
import cz.jalvanix.websupervisor.model.api.model.Alarm;
import cz.jalvanix.websupervisor.model.api.model.UnitPermission;
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailViewModel;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Consumer bound to a UnitDetailViewModel; kind 0 (the only kind) turns each unit detail result
 * into the screen state: the rows of the unit, or of the screen row screenId names, the title, the
 * alarm row colour and the setpoint permission.
 */
public final class UnitDetailConsumer implements io.reactivex.functions.Consumer {
    public final UnitDetailViewModel viewModel;
    public final int kind;

    public UnitDetailConsumer(UnitDetailViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        Resource resource = (Resource) o;
        MutableStateFlow<ScreenState> state = viewModel.state;
        ScreenState current = state.getValue();
        // Start from the current values so that anything the branches below leave alone is carried
        // over unchanged.
        Resource itemsState = current.itemsState;
        Integer alarmBackgroundRes = current.alarmBackgroundRes;
        String title = current.title;
        boolean hasSetpointsPermission = current.hasSetpointsPermission;
        // Reloading keeps the rows shown; Empty is a first load, shown as pending rows.
        boolean reloading = resource instanceof Resource.Reloading;
        if (resource instanceof Resource.Loaded) {
            UnitSnapshot snapshot = (UnitSnapshot) ((Resource.Loaded) resource).data;
            List<ItemModel> items = snapshot.template.getItems();
            title = snapshot.unit.getDescription().getName();
            // With a screenId, the rows narrow to that screen row's own items and the title
            // becomes its key. An id that matches nothing gives an empty list and keeps the unit
            // name as the title.
            if (viewModel.screenId != null) {
                ItemModel screen = findScreen(items, viewModel.screenId);
                items = screen == null ? java.util.Collections.<ItemModel>emptyList() : ((UnitDetailContent.ScreenRow) screen.content).items;
                if (screen != null) {
                    title = ((UnitDetailContent.ScreenRow) screen.content).key.getKey();
                }
            }
            itemsState = new Resource.Loaded<>(items);
            // Reset first, so no active alarm means no background; the first active alarm in list
            // order decides, and a non-positive result from backgroundOf also means none.
            alarmBackgroundRes = null;
            for (Alarm alarm : snapshot.alarms) {
                if (alarm.getActive()) {
                    int background = AlarmColorState.backgroundOf(alarm.getColorMode());
                    alarmBackgroundRes = background > 0 ? background : null;
                    break;
                }
            }
            // Only the permission entry whose global id equals the current user's id can set this;
            // a null setpoints value counts as false.
            hasSetpointsPermission = false;
            for (UnitPermission permission : snapshot.unit.getDescription().getPermissions()) {
                if (permission.getGlobalId().equals(viewModel.userRepository.getUserId())) {
                    hasSetpointsPermission = Boolean.TRUE.equals(permission.getSetpoints());
                    break;
                }
            }
        } else if (resource instanceof Resource.Failed) {
            itemsState = resource;
        } else if (!reloading) {
            itemsState = Resource.Pending.INSTANCE;
        }
        state.setValue(current.copy(current.tablesCollapsionStateHolder, itemsState, alarmBackgroundRes, title, reloading,
                hasSetpointsPermission, current.permissions, current.setValueError));
    }

    /** The screen row with the given id, looked for in nested screens too. */
    private static ItemModel findScreen(List<ItemModel> items, String screenId) {
        // Depth-first in list order: a screen row is matched before its nested rows are searched,
        // and rows of other content types are neither matched nor searched.
        for (ItemModel item : items) {
            if (item.content instanceof UnitDetailContent.ScreenRow) {
                if (item.id.equals(screenId)) {
                    return item;
                }
                ItemModel nested = findScreen(((UnitDetailContent.ScreenRow) item.content).items, screenId);
                if (nested != null) {
                    return nested;
                }
            }
        }
        return null;
    }
}
