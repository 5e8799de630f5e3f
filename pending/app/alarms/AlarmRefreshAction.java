package app.alarms;

import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListFragment;

public final class AlarmRefreshAction extends ha.h_2 implements ga.a_2 {
    public final AlarmListFragment fragment;

    @Override
    public final Object invoke() {
        AlarmListFragment fragment = this.fragment;
        // Asks the view model's loader to load, with both flags false.
        fragment.getViewModel().loader.load(false, false);
        return w9.k_2.a;
    }

    public AlarmRefreshAction(AlarmListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
