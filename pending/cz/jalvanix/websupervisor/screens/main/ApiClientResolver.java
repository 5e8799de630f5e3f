package cz.jalvanix.websupervisor.screens.main;

import android.content.ComponentCallbacks;

import functions.Action;

import lambdas.HandlerHolder;
import lambdas.Lambda;

import extensions.NumberUtils;

import app.model.ColorPreferences;

/**
 * Lambda pro načtení ColorPreferences z aktuálního callback prostředí.
 */
public final class ApiClientResolver extends Lambda implements Action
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
        // This resolves ColorPreferences from the Koin container of the given component on every
        // call. MainActivity wraps it in a lazy value, so it is fetched only once there.
        return NumberUtils.getKoin(callbacks).get(HandlerHolder.kotlinClass(ColorPreferences.class), null, null);
    }
}
