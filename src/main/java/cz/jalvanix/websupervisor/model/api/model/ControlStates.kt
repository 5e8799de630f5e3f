/*
 * Moshi-parsed unit control states: the full list, plus current and real entries that may be null.
 */
package cz.jalvanix.websupervisor.model.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlStates(
    val AllStates: List<UnitControlState>,
    val CurrState: UnitControlState?,
    val RealState: UnitControlState?
)
