/*
 * Adapts an (offset, limit) pair into a Call for one page of bulk values. The same value ids and
 * timestamp are resent with every page. It fits the page-call argument of iterateThroughApi.
 */
package app.api;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class BulkValuesPageRequest extends Lambda implements Function2 {
    public final ServerApi api;
    public final List<String> ids;
    public final long timestamp;

    @Override
    public Object invoke(Object p1, Object p2) {
        int p1Int = ((Number) p1).intValue();
        int p2Int = ((Number) p2).intValue();
        return this.api.fetchBulkValues(p1Int, p2Int, this.ids, this.timestamp);
    }

    public BulkValuesPageRequest(ServerApi api, List<String> ids, long timestamp) {
        super(2);
        this.api = api;
        this.ids = ids;
        this.timestamp = timestamp;
    }
}
