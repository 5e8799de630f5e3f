/*
 * Takes a Groups response and returns the list from its getGroups(). The single INSTANCE holds no
 * state and is shared, and a null argument fails the not-null check before any field is read.
 */
package app.home;

import cz.jalvanix.websupervisor.model.api.response.Groups;

public final class GroupsListExtractor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final GroupsListExtractor INSTANCE = new GroupsListExtractor();

    public GroupsListExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Groups $this$iterateThroughApi = (Groups) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$iterateThroughApi, "$this$iterateThroughApi");
        return $this$iterateThroughApi.getGroups();
    }
}
