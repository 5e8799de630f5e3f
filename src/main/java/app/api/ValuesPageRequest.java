/*
 * Adapts an (offset, limit) pair into a Call for one page of values. The same value descriptions
 * and timestamp are resent with each page. It fits the page-call argument of iterateThroughApi.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.model.ValueDescription;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ValuesPageRequest extends Lambda implements Function2 {
    public final ServerApi api;
    public final List<ValueDescription> values;
    public final long timestamp;

    @Override
    public Object invoke(Object p1, Object p2) {
        int p1Int = ((Number) p1).intValue();
        // Kotlin passes the numbers boxed; they are narrowed to int before being forwarded as
        // offset and limit.
        int p2Int = ((Number) p2).intValue();
        return this.api.fetchValuesPage(p1Int, p2Int, this.values, this.timestamp);
    }

    public ValuesPageRequest(ServerApi api, List<ValueDescription> values, long timestamp) {
        super(2);
        this.api = api;
        this.values = values;
        this.timestamp = timestamp;
    }
}
