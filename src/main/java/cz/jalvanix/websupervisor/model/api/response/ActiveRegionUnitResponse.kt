/*
 * Moshi-decoded unit entry that pairs a unitGuid string with its list of Region objects.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass
import cz.jalvanix.websupervisor.model.api.model.Region

@JsonClass(generateAdapter = true)
data class ActiveRegionUnitResponse(
    val unitGuid: String,
    val regions: List<Region>
)
