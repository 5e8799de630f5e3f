/*
 * Holds a bulk-values API response: the "ec" and "em" values, which are also passed to ApiResponse
 * as its error code and message, plus an optional list of value descriptions and an optional next
 * offset. getResponseEntity turns the list and offset into a BulkValues entity.
 */
package cz.jalvanix.websupervisor.model.api.response;

import java.util.List;

import com.squareup.moshi.JsonClass;

import kotlin.collections.EmptyList;

/**
 * Moshi finds BulkValuesResponseJsonAdapter for this class by its naming rule.
 */
@JsonClass(generateAdapter = true)
public final class BulkValuesResponse extends ApiResponse<BulkValues> {

    private final List<ValueResponseDescription> bulkValues;

    private final int ec;

    private final String em;

    private final Integer nextOffset;

    public BulkValuesResponse(int ec, String em, List<ValueResponseDescription> bulkValues, Integer nextOffset) {
        super(em, ec);
        this.ec = ec;
        this.em = em;
        this.bulkValues = bulkValues;
        this.nextOffset = nextOffset;
    }

    public final List<ValueResponseDescription> getBulkValues() {
        return this.bulkValues;
    }

    public final int getEc() {
        return this.ec;
    }

    public final String getEm() {
        return this.em;
    }

    public final Integer getNextOffset() {
        return this.nextOffset;
    }

    @Override
    public BulkValues getResponseEntity() {
        // A missing list becomes an empty list, but a missing offset throws IllegalStateException.
        // A response parsed without "nextOffset" can therefore be read through its getters yet
        // fails here.
        List<ValueResponseDescription> bV = this.bulkValues;
        if (bV == null) {
            bV = EmptyList.INSTANCE;
        }
        Integer nO = this.nextOffset;
        if (nO == null) {
            throw new IllegalStateException("Missing nextOffset in BulkValuesResponse");
        }
        return new BulkValues(bV,  nO );
    }



}
