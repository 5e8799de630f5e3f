/*
 * Keeps an activity reference inside a LifecycleObserver. The constructor checks the activity with
 * requireNonNullParam before storing it.
 */
package cz.jalvanix.websupervisor.screens.base.activity;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;

import app.util.UiHelpers;

/**
 * Provides base layer for activity logic extension.
 */
public final class CommonActivityLogicExtension implements LifecycleObserver
{
    public final Activity activity;

    public CommonActivityLogicExtension(Activity activity)
    {
        UiHelpers.requireNonNullParam(activity, "activity");
        this.activity = activity;
    }
}
