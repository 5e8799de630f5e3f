/*
 * Decodes a settings reply with Moshi, passing its message and code to ApiResponse and exposing
 * its items as CustomerSettings.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass
import cz.jalvanix.websupervisor.model.api.model.UserSettings

@JsonClass(generateAdapter = true)
data class CustomerSettingsResponse(
    val em: String?,
    val ec: Int,
    val items: List<UserSettings>?
): ApiResponse<CustomerSettings>(em, ec) {
    /**
     * Null items throw IllegalStateException, but an empty list still succeeds.
     */
    override fun getResponseEntity(): CustomerSettings =
            items?.let {
            CustomerSettings(it)
        } ?: error("Missing items in CustomerSettingsResponse")
}
