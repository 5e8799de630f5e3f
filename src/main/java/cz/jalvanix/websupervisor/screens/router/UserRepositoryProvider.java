package cz.jalvanix.websupervisor.screens.router;

import android.content.ComponentCallbacks;

import app.home.UserRepository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Looks up the UserRepository from the scope bound to the given component. RouterActivity uses it as
 * the initializer for its lazy field.
 */
public final class UserRepositoryProvider extends Lambda implements Function0 {
	public final ComponentCallbacks componentCallbacks;

	public UserRepositoryProvider(ComponentCallbacks componentCallbacks) {
		super(0);
		this.componentCallbacks = componentCallbacks;
	}

	@Override
	public final Object invoke() {
		return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
	}
}
