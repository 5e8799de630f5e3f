/*
 * Koin definition that builds a new BreakerStateParser on every call, using nothing from the scope
 * or the caller's parameters.
 */
package app.di;

import app.model.BreakerStateParser;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class BreakerStateParserDefinition extends Lambda implements Function2 {
    public static final BreakerStateParserDefinition instance = new BreakerStateParserDefinition();

    public BreakerStateParserDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope factory = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // UnitControlRepositoryDefinition resolves this parser by type with no parameters.
        return new BreakerStateParser();
    }
}
