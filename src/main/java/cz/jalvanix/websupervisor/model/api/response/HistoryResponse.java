/*
 * Holds a decoded history reply: the error code and message are handed to ApiResponse, alongside
 * two paging offsets and a list of history items, each of which may be null. getResponseEntity
 * turns these into a History value only when all three are present and throws
 * IllegalStateException otherwise. The getters are read by HistoryResponseJsonAdapter when writing
 * JSON.
 */
package cz.jalvanix.websupervisor.model.api.response;

import java.util.List;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class HistoryResponse extends ApiResponse<History> {

    private final int ec;
    private final String em;

    private final Integer nextItemOffset;
    private final Integer nextValueOffset;
    private final List<HistoryItem> values;

    public HistoryResponse(int ec, String em, Integer nextItemOffset, Integer nextValueOffset, List<HistoryItem> values) {
        // The superclass receives the message before the code.
        super(em, ec);
        this.ec = ec;
        this.em = em;

        this.nextItemOffset = nextItemOffset;
        this.nextValueOffset = nextValueOffset;
        this.values = values;
    }

    @Override
    public History getResponseEntity() {
        // The first missing field, checked in the order nextItemOffset, nextValueOffset, values,
        // decides the exception message.
        if(nextItemOffset == null) {
            throw new IllegalStateException("Missing nextItemOffset in HistoryResponse");
        }
        if(nextValueOffset == null) {
            throw new IllegalStateException("Missing nextValueOffset in HistoryResponse");
        }
        if(values == null) {
            throw new IllegalStateException("Missing values in HistoryResponse");
        }
        return new History(nextItemOffset, nextValueOffset, values);
    }

    public final int getEc() {
        return ec;
    }

    public final String getEm() {
        return em;
    }

    public final Integer getNextItemOffset() {
        return nextItemOffset;
    }

    public final Integer getNextValueOffset() {
        return nextValueOffset;
    }

    public final List<HistoryItem> getValues() {
        return values;
    }
}
