/*
 * Adapts an (offset, limit) pair into a Call for one page of units. No other request data is
 * needed, so only the API is held.
 */
package app.api;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class UnitsPageRequest extends Lambda implements Function2 {
    public final ServerApi api;

    @Override
    public Object invoke(Object p1, Object p2) {
        int p1Int = ((Number) p1).intValue();
        int p2Int = ((Number) p2).intValue();
        return this.api.fetchUnits(p1Int, p2Int);
    }

    public UnitsPageRequest(ServerApi api) {
        super(2);
        this.api = api;
    }
}
