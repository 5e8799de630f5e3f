/*
 * Reads the next offset from a BulkValues response, as a one-argument Kotlin function for paging.
 * It holds no fields, so the single INSTANCE is reused for every response.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.response.BulkValues;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.util.UiHelpers;

public final class BulkValuesOffsetSelector extends Lambda implements Function1 {
    public static final BulkValuesOffsetSelector INSTANCE = new BulkValuesOffsetSelector();

    @Override
    public final Object invoke(Object o) {
        BulkValues bulkValues = (BulkValues) o;
        UiHelpers.requireNonNullParam(bulkValues, "$this$iterateThroughApi");
        return bulkValues.getNextOffset();
    }

    public BulkValuesOffsetSelector() {
        super(1);
    }
}
