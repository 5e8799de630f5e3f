package cz.jalvanix.websupervisor.screens.router;

import android.content.ComponentCallbacks;

import app.home.UserSession;

import ga.a_2;

import ha.h_2;
import ha.u_2;

import qa.x_2;

/**
 * Looks up the UserSession from the scope bound to the given component. RouterActivity uses it as
 * the initializer for its lazy field.
 */
public final class UserRepositoryProvider extends h_2 implements a_2 {
	public final ComponentCallbacks componentCallbacks;

	public UserRepositoryProvider(ComponentCallbacks componentCallbacks) {
		super(0);
		this.componentCallbacks = componentCallbacks;
	}

	@Override
	public final Object invoke() {
		return x_2.y(componentCallbacks).a(u_2.a(UserSession.class), null, null);
	}
}
