/*
 * View model for a unit's control screen, holding the control and user repositories. It refreshes
 * the unit state once when constructed and then on a timer with the user's refresh period. It
 * forwards ON_START and ON_STOP to AutoRefreshImplementation.
 */
package cz.jalvanix.websupervisor.screens.control;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;

import app.home.UnitControl;
import app.home.UserRepository;

import kotlin.Unit;

import app.state.BaseViewModel;
import app.state.ViewModelLifecycle;

public final class ControlViewModel extends BaseViewModel implements ViewModelLifecycle {

	public final UnitControl controlRepository;
	public final UserRepository userRepository;
	public final AutoRefreshImplementation autoRefresh;

	public ControlViewModel(
			final UnitControl controlRepository,
			final UserRepository userRepository) {
		super();

		this.controlRepository = controlRepository;
		this.userRepository = userRepository;

		// The period is read once here, so a later change to the setting does not affect this
		// instance.
		autoRefresh = new AutoRefreshImplementation(userRepository.getRefreshPeriod(),
				() -> {
					controlRepository.refresh();
					return Unit.INSTANCE;
				});

		// This immediate refresh covers the gap before the timer's first tick, which comes one
		// full period after start.
		controlRepository.refresh();
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void startAutoRefresh() {
		autoRefresh.startAutoRefresh();
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void stopAutoRefresh() {
		autoRefresh.stopAutoRefresh();
	}
}
