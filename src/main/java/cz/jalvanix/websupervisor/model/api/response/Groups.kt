/*
 * Holds one page of ComapGroup records with the offset to request next, a stamp and a total.
 */
package cz.jalvanix.websupervisor.model.api.response

import cz.jalvanix.websupervisor.model.api.model.ComapGroup

data class Groups(
    val nextOffset: Int,
    val stamp: Int,
    val total: Int,
    val groups: List<ComapGroup>
) {
    override fun toString(): String =
        "Groups(nextOffset=$nextOffset, stamp=$stamp, total=$total, groups=$groups)"
}
