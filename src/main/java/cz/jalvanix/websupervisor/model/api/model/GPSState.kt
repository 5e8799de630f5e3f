/*
 * Moshi-parsed GPS position with a text quality flag.
 */
package cz.jalvanix.websupervisor.model.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GPSState(
    val lat: Double,
    val lon: Double,
    val quality: String
) {

    /**
     * Only the exact text "current" counts.
     */
    val isActual: Boolean
        get() = quality == "current"
}
