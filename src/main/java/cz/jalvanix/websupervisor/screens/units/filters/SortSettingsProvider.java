/*
 * Gives SortDialog its ColorPreferences: invoke asks the Koin scope of the stored
 * ComponentCallbacks (the dialog fragment) for that class, with no qualifier and no parameters.
 */
package cz.jalvanix.websupervisor.screens.units.filters;

import android.content.ComponentCallbacks;

import app.model.ColorPreferences;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SortSettingsProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(ColorPreferences.class), null, null);
    }

    public SortSettingsProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }
}
