/*
 * Defers a key as a Koin parameter: invoke wraps the stored string as the only value of a
 * ParametersHolder. UnitMapViewModelDefinition passes one to its UnitViewModel lookup.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import org.koin.dsl.ModuleDSLKt;
import kotlin.jvm.internal.Lambda;

public final class UnitMapKeyLambda extends Lambda implements Function0 {

    public final String key;

    public UnitMapKeyLambda(String str) {
        super(0);
        this.key = str;
    }

    @Override
    public final Object invoke() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.key);
    }
}
