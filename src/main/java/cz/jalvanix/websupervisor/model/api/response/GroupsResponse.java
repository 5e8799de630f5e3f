/*
 * Holds a decoded groups-list reply. The error code and message are passed up to ApiResponse, and
 * four paging and content fields are kept here, each of which may be null. getResponseEntity is
 * the point where those four must all be present to build a Groups value. The getters are read by
 * GroupsResponseJsonAdapter when the reply is written back to JSON.
 */
package cz.jalvanix.websupervisor.model.api.response;

import cz.jalvanix.websupervisor.model.api.model.ComapGroup;

import java.util.List;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class GroupsResponse extends ApiResponse<Groups> {

    private final int ec;
    private final String em;

    private final Integer nextOffset;
    private final Integer stamp;
    private final Integer total;
    private final List<ComapGroup> groups;

    /**
     * The superclass takes the message first and the code second, the reverse of this
     * constructor's parameter order.
     */
    public GroupsResponse(int ec, String em, Integer nextOffset, Integer stamp, Integer total, List<ComapGroup> groups) {
        super(em, ec);
        this.ec = ec;
        this.em = em;

        this.nextOffset = nextOffset;
        this.stamp = stamp;
        this.total = total;
        this.groups = groups;
    }

    @Override
    public Groups getResponseEntity() {
        // Checks run in field order, so if both stamp and total are null only the stamp message is
        // thrown. No Groups is built unless all four fields are non-null.
        if(nextOffset == null) {
            throw new IllegalStateException("Missing nextOffset in GroupsResponse");
        }
        if(stamp == null) {
            throw new IllegalStateException("Missing stamp in GroupsResponse");
        }
        if(total == null) {
            throw new IllegalStateException("Missing total in GroupsResponse");
        }
        if(groups == null) {
            throw new IllegalStateException("Missing groups in GroupsResponse");
        }
        return new Groups(nextOffset, stamp, total, groups);
    }

    public final int getEc() {
        return ec;
    }

    public final String getEm() {
        return em;
    }

    public final List<ComapGroup> getGroups() {
        return groups;
    }

    public final Integer getNextOffset() {
        return nextOffset;
    }

    public final Integer getStamp() {
        return stamp;
    }

    public final Integer getTotal() {
        return total;
    }
}
