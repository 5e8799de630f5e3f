/*
 * Supplies App's lazy prefs: invoke asks the Koin instance reachable from the stored
 * ComponentCallbacks for SharedPreferences, with no qualifier and no parameters.
 */
package cz.jalvanix.websupervisor;

import android.content.ComponentCallbacks;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class PrefsLookup extends Lambda implements Function0 {
    public final ComponentCallbacks $this_lookup;

    @Override
    public final Object invoke() {
        // Each invoke does a fresh lookup; the Lazy in App makes sure it runs at most once.
        return ComponentCallbackExtKt.getKoin(this.$this_lookup).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
    }

    public PrefsLookup(ComponentCallbacks $receiver) {
        super(0);
        this.$this_lookup = $receiver;
    }
}
