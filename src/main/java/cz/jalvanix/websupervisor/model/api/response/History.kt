/*
 * Holds a page of per-value history with separate item and value offsets for continuing.
 */
package cz.jalvanix.websupervisor.model.api.response

data class History(
    val nextItemOffset: Int,
    val nextValueOffset: Int,
    val values: List<HistoryItem>
) {
    override fun toString(): String  =
        "History(nextItemOffset=$nextItemOffset, nextValueOffset=$nextValueOffset, values=$values)"
}
