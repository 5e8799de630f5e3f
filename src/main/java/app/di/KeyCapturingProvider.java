/*
 * Zero-argument function that Koin calls to obtain definition parameters, carrying one captured
 * string through to a nested lookup.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.dsl.ModuleDSLKt;

public final class KeyCapturingProvider extends Lambda implements Function0 {
    /**
     * Set once in the constructor; a null key is passed on as is.
     */
    public final String key;

    public KeyCapturingProvider(String key) {
        super(0);
        this.key = key;
    }

    // passes the captured key on as definition parameters
    @Override
    public final Object invoke() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.key);
    }
}
