package app.alarms;

import app.ui.base.LazyContextView;
import app.ui.list.SwipeListLayout;

import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListFragment;

import java.util.List;

/**
 * which selects the action: 0 shows a new alarm list, and any other value (a fault reset click)
 * sends the fault reset and ignores the argument.
 */
public final class AlarmListConsumer implements io.reactivex.functions.Consumer {
    /* 0: new alarm list, otherwise: fault reset */
    public final int which;
    public final AlarmListFragment fragment;

    @Override
    public final void accept(Object o) {
        switch (which) {
            case 0:
                {
                    List list = (List) o;
                    AlarmListAdapter adapter = fragment.alarmAdapter;
                    // The adapter keeps this list itself. The full change notice also rebinds the
                    // summary header.
                    adapter.alarms = list;
                    adapter.notifyDataSetChanged();
                    LazyContextView layout = fragment.layout;
                    SwipeListLayout listLayout = ((FaultResetScreenView) layout).listLayout;
                    // The empty view is shown only when the list has no alarms.
                    listLayout.setEmptyVisible(list.isEmpty());
                    return;
                }
            default:
                {
                    fragment.getViewModel().unitRepository.resetAlarm();
                    return;
                }
        }
    }

    public AlarmListConsumer(AlarmListFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }
}
