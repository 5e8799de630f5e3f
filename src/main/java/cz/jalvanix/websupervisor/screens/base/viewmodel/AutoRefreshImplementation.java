/*
 * Calls a refresh callback on a repeating timer while the owning lifecycle is started. ON_START
 * creates an RxJava interval subscription and stores it in the disposable field, and ON_STOP
 * disposes it.
 */
package cz.jalvanix.websupervisor.screens.base.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import io.reactivex.Observable;

import app.state.ViewModelLifecycle;

import java.util.concurrent.TimeUnit;

public final class AutoRefreshImplementation implements ViewModelLifecycle {

	public final Function0<Unit> onRefresh;

	public long intervalMillis;
	public Disposable disposable;

	public AutoRefreshImplementation(final long intervalMillis, final Function0<Unit> onRefresh) {
		this.onRefresh = onRefresh;
		this.intervalMillis = intervalMillis;
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void startAutoRefresh() {
		// Restart the timer so only one refresh subscription is active
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}

		// The first tick comes one interval after start, not at once: with 5000 ms the callback
		// fires at 5 s, 10 s and so on. A plain interval emits on RxJava's computation scheduler,
		// so onRefresh runs off the main thread.
		disposable = Observable.interval(intervalMillis, intervalMillis, TimeUnit.MILLISECONDS)
				.subscribe(ignored -> onRefresh.invoke());
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void stopAutoRefresh() {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}
}
