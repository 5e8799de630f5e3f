/*
 * Picks the bulk value items out of a BulkValues response, as a one-argument Kotlin function. It
 * is stateless, so the shared INSTANCE serves every page.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.response.BulkValues;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.util.UiHelpers;

public final class BulkValuesSelector extends Lambda implements Function1 {
    public static final BulkValuesSelector INSTANCE = new BulkValuesSelector();

    @Override
    public final Object invoke(Object o) {
        BulkValues bulkValues = (BulkValues) o;
        UiHelpers.requireNonNullParam(bulkValues, "$this$iterateThroughApi");
        return bulkValues.getBulkValues();
    }

    public BulkValuesSelector() {
        super(1);
    }
}
