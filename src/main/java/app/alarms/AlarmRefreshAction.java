package app.alarms;

import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListFragment;

public final class AlarmRefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AlarmListFragment fragment;

    @Override
    public final Object invoke() {
        AlarmListFragment fragment = this.fragment;
        // Loads the unit again, reusing the cached unit and template (both flags false).
        fragment.getViewModel().unitRepository.setNotifications(false, false);
        return kotlin.Unit.INSTANCE;
    }

    public AlarmRefreshAction(AlarmListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
