/*
 * Defers a key as a Koin parameter: invoke wraps the stored string as the only value of a new
 * ParametersHolder. DetailViewModelDefinition passes one to its UnitAlarmsController lookup.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import org.koin.dsl.ModuleDSLKt;
import kotlin.jvm.internal.Lambda;

public final class ControlKeyLambda extends Lambda implements Function0 {

    public final String key;

    public ControlKeyLambda(String str) {
        super(0);
        this.key = str;
    }

    @Override
    public final Object invoke() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.key);
    }
}
