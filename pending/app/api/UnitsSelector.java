package app.api;

import cz.jalvanix.websupervisor.model.api.response.Units;

import app.lambda.Lambda;
import app.callback.ValueCallback;
import app.util.UiHelpers;

/**
 * Item selector for iterateThroughApi. It returns the units of one Units page.
 */
public final class UnitsSelector extends Lambda implements ValueCallback {
    public static final UnitsSelector INSTANCE = new UnitsSelector();

    @Override
    public final Object invoke(Object o) {
        Units units = (Units) o;
        // A null page fails here, before getUnits is called.
        UiHelpers.requireNonNullParam(units, "$this$iterateThroughApi");
        return units.getUnits();
    }

    public UnitsSelector() {
        super(1);
    }
}
