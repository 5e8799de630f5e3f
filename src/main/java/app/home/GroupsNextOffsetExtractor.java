/*
 * Takes a Groups response and returns its getNextOffset() value. It reads the same response type
 * that GroupsListExtractor takes its list from, and the shared stateless INSTANCE rejects a null
 * argument first.
 */
package app.home;

import cz.jalvanix.websupervisor.model.api.response.Groups;

public final class GroupsNextOffsetExtractor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final GroupsNextOffsetExtractor INSTANCE = new GroupsNextOffsetExtractor();

    public GroupsNextOffsetExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Groups $this$iterateThroughApi = (Groups) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$iterateThroughApi, "$this$iterateThroughApi");
        return $this$iterateThroughApi.getNextOffset();
    }
}
