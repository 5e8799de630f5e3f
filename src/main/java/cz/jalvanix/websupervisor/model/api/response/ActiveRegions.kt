/*
 * Plain holder for unwrapped region units and the two next offsets.
 */
package cz.jalvanix.websupervisor.model.api.response

data class ActiveRegions(
    val units: List<ActiveRegionUnitResponse>,
    val nextRegionOffset: Int,
    val nextUnitOffset: Int
)
