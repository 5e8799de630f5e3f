/*
 * Supplies the ColorPreferences instance for a Kotlin lazy. invoke fetches it from the Koin
 * container of the given component, with no qualifier and no parameters.
 */
package cz.jalvanix.websupervisor.screens.common;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.model.ColorPreferences;

import org.jetbrains.anko.CustomViewPropertiesKt;

public final class ServiceLookup extends Lambda implements Function0 {

	public final ComponentCallbacks callbacks;

	public ServiceLookup(final ComponentCallbacks callbacks) {
		super(0);
		this.callbacks = callbacks;
	}

	@Override
	public final Object invoke() {
		// Each call does a fresh lookup. Wrapping it in a lazy, as CheckboxDialog does, limits it
		// to one.
		return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(ColorPreferences.class), null, null);
	}
}
