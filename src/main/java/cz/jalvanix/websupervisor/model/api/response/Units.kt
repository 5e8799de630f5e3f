/*
 * Groups a ComapUnit list with the nextOffset, stamp and total integers.
 */
package cz.jalvanix.websupervisor.model.api.response

import cz.jalvanix.websupervisor.model.api.model.ComapUnit

data class Units(
    val nextOffset: Int,
    val stamp: Int,
    val total: Int,
    val units: List<ComapUnit>
)
