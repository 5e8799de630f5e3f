/*
 * Moshi-serialized body pairing one unit GUID with its list of region GUIDs.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveRegionUnitRequest(
    val regionGuids: List<String>,
    val unitGuid: String,
)
