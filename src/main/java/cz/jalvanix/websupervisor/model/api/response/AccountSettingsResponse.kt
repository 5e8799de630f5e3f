/*
 * Decodes an account settings reply: Moshi fills ec, em and items, and getResponseEntity unwraps
 * the items.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass
import cz.jalvanix.websupervisor.model.api.model.UserSettings

@JsonClass(generateAdapter = true)
data class AccountSettingsResponse(
    val ec: Int,
    val em: String?,
    val items: List<UserSettings>?
) : ApiResponse<List<UserSettings>>(em, ec) {
    override fun getResponseEntity(): List<UserSettings> {
        // A null items list throws IllegalStateException instead of becoming an empty list.
        return items ?: throw IllegalStateException("Missing items in AccountSettingsResponse")
    }
}
