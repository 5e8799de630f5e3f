/*
 * Moshi-serialized request for the active regions of several units; when omitted, count defaults
 * to Int.MAX_VALUE and both offsets to 0.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveRegionsRequest(
    val cred: CredentialsRequest,
    val count: Int = Int.MAX_VALUE,
    val regionsOffset: Int = 0,
    val unitOffset: Int = 0,
    val units: List<ActiveRegionUnitRequest>,
)
