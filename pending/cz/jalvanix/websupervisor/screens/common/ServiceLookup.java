package cz.jalvanix.websupervisor.screens.common;

import android.content.ComponentCallbacks;

import functions.Function0;

import internal.Lambda;
import internal.Reflection;

import app.model.ColorPreferences;

import views.ViewExtensions;

/**
 * Looks up ColorPreferences from Koin for the given component each time it is invoked.
 */
public final class ServiceLookup extends Lambda implements Function0 {

	public final ComponentCallbacks callbacks;

	public ServiceLookup(final ComponentCallbacks callbacks) {
		super(0);
		this.callbacks = callbacks;
	}

	@Override
	public final Object invoke() {
		return ViewExtensions.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(ColorPreferences.class), null, null);
	}
}
