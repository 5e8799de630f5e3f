package app.home;

import cz.jalvanix.websupervisor.model.api.response.Groups;

/**
 * Returns the next-page offset of a Groups response; the list itself comes from
 * GroupsListExtractor.
 */
public final class GroupsNextOffsetExtractor extends ha.h_2 implements ga.l_2 {
    public static final GroupsNextOffsetExtractor INSTANCE = new GroupsNextOffsetExtractor();

    public GroupsNextOffsetExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Groups $this$iterateThroughApi = (Groups) o;
        z.d_2.q($this$iterateThroughApi, "$this$iterateThroughApi");
        return $this$iterateThroughApi.getNextOffset();
    }
}
