/*
 * Zero-argument provider that Koin invokes to get definition parameters, passing one captured
 * string on to a nested lookup.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.dsl.ModuleDSLKt;

public final class TagCapturingProvider extends Lambda implements Function0 {
    /**
     * Fixed at construction; whatever key is given, including null, is passed on unchanged.
     */
    public final String key;

    public TagCapturingProvider(String key) {
        super(0);
        this.key = key;
    }

    // passes the captured key on as definition parameters
    @Override
    public final Object invoke() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.key);
    }
}
