package cz.jalvanix.websupervisor.screens.base.fragment;

import android.content.ComponentCallbacks;

import app.model.ColorPreferences;

import functional.HandlerHolder;
import functional.Lambda;

import functions.Action;

import inject.NumberUtils;

import scope.Scope;

/**
 * Looks up ColorPreferences in the scope of the given component on each call; BaseFragment wraps
 * it in a lazy holder, so the lookup happens there once.
 */
public final class DependencyProvider extends Lambda implements Action
{
    public final ComponentCallbacks callbacks;

    public DependencyProvider(ComponentCallbacks callbacks)
    {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke()
    {
        Scope componentScope = NumberUtils.getScope(this.callbacks);
        Object kotlinVariable = componentScope.get(HandlerHolder.classOf(ColorPreferences.class), null, null);

        return kotlinVariable;
    }
}
