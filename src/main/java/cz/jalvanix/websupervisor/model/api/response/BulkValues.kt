/*
 * Plain holder for a page of value descriptions and the next offset.
 */
package cz.jalvanix.websupervisor.model.api.response

data class BulkValues(
    val bulkValues: List<ValueResponseDescription>,
    val nextOffset: Int
)
