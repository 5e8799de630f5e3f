package cz.jalvanix.websupervisor.screens.alarmlist;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;

import app.home.UnitAlarmsController;
import app.home.UserRepository;

import app.state.ViewModelLifecycle;

import app.util.UiHelpers;

/**
 * Alarm list model. Alarms are refreshed automatically only between ON_START and ON_STOP of the
 * lifecycle it observes.
 */
public final class AlarmListViewModel extends ViewModel implements ViewModelLifecycle
{
    public final UnitAlarmsController unitRepository;
    public final UserRepository userRepository;
    public final AutoRefreshImplementation autoRefresh;

    /**
     * Sets up alarm refresh action.
     */
    public AlarmListViewModel(UnitAlarmsController unitRepository, UserRepository userRepository)
    {
        super();
        UiHelpers.requireNonNullParam(unitRepository, "unitRepository");
        this.unitRepository = unitRepository;
        UiHelpers.requireNonNullParam(userRepository, "userRepository");
        this.userRepository = userRepository;
        // The refresh settings are read once here, so later changes to the settings do not affect
        // this instance.
        this.autoRefresh = new AutoRefreshImplementation(userRepository.getRefreshPeriod(), new UnitRefreshAction(this.unitRepository));
        // This screen's repository is its own, so it loads the unit now (from the cached unit and
        // template): the timer's first tick comes only after one full interval.
        unitRepository.setNotifications(false, true);
    }

    @OnLifecycleEvent(value=Lifecycle.Event.ON_START)
    @Override
    public void startAutoRefresh()
    {
        // Called on ON_START once the model is registered as an observer in the fragment's
        // onCreate.
        this.autoRefresh.startAutoRefresh();
    }

    @OnLifecycleEvent(value=Lifecycle.Event.ON_STOP)
    @Override
    public void stopAutoRefresh()
    {
        this.autoRefresh.stopAutoRefresh();
    }
}
