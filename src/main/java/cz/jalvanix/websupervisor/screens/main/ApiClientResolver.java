/*
 * Looks up ColorPreferences in the Koin scope bound to the given component when it is invoked.
 * MainActivity wraps it in LazyKt.lazy, so the lookup runs on the first getValue and not when the
 * activity is constructed.
 */
package cz.jalvanix.websupervisor.screens.main;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import app.model.ColorPreferences;

/**
 * Lambda pro načtení ColorPreferences z aktuálního callback prostředí.
 */
public final class ApiClientResolver extends Lambda implements Function0
{
    public final ComponentCallbacks callbacks;

    public ApiClientResolver(ComponentCallbacks callbacks)
    {
        super(0);
        this.callbacks = callbacks;
    }

    /**
     * Umožní načíst ColorPreferences.
     *
     * @return ColorPreferences
     */
    @Override
    public final Object invoke()
    {
        // The two nulls mean that no qualifier and no parameters are passed, so the plain
        // ColorPreferences definition is used.
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(ColorPreferences.class), null, null);
    }
}
