/*
 * Decodes a paged region reply and unwraps it into ActiveRegions through getResponseEntity.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveRegionsResponse(
    val ec: Int,
    val em: String?,
    val units: List<ActiveRegionUnitResponse>?,
    val nextRegionOffset: Int?,
    val nextUnitOffset: Int?
) : ApiResponse<ActiveRegions>(em, ec) {

    override fun getResponseEntity(): ActiveRegions {
        // A missing units list becomes empty, but a missing offset of either kind throws
        // IllegalStateException, so even an empty page must carry both offsets.
        return ActiveRegions(
            units ?: emptyList(),
            nextRegionOffset ?: throw IllegalStateException("Missing nextRegionOffset in ActiveRegionsResponse"),
            nextUnitOffset ?: throw IllegalStateException("Missing nextUnitOffset in ActiveRegionsResponse")
        )
    }
}
