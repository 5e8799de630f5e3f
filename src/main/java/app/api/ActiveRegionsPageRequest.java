/*
 * Turns an (offset, limit) pair into a Call for one page of active regions. The same unit request
 * list is sent with every page. Its two-integer shape is what iterateThroughApi takes as its
 * page-call factory.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.request.ActiveRegionUnitRequest;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ActiveRegionsPageRequest extends Lambda implements Function2 {
    public final ServerApi api;
    public final List<ActiveRegionUnitRequest> requests;

    @Override
    public Object invoke(Object p1, Object p2) {
        // Both arguments arrive boxed and are narrowed to int, first the offset, then the limit.
        int p1Int = ((Number) p1).intValue();
        int p2Int = ((Number) p2).intValue();
        return this.api.fetchActiveRegions(p1Int, p2Int, this.requests);
    }

    public ActiveRegionsPageRequest(ServerApi api, List<ActiveRegionUnitRequest> requests) {
        super(2);
        this.api = api;
        this.requests = requests;
    }
}
