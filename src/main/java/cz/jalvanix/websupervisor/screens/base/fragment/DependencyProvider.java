/*
 * Resolves ColorPreferences from the Koin scope of the wrapped component each time it is invoked.
 * BaseFragment wraps it in a Kotlin lazy, so the lookup runs once, on first theme access.
 */
package cz.jalvanix.websupervisor.screens.base.fragment;

import android.content.ComponentCallbacks;

import app.model.ColorPreferences;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.core.scope.Scope;

public final class DependencyProvider extends Lambda implements Function0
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
        Scope componentScope = AndroidKoinScopeExtKt.getKoinScope(this.callbacks);
        // Passes no qualifier and no parameters, so Koin returns its plain ColorPreferences
        // definition.
        Object kotlinVariable = componentScope.get(Reflection.getOrCreateKotlinClass(ColorPreferences.class), null, null);

        return kotlinVariable;
    }
}
