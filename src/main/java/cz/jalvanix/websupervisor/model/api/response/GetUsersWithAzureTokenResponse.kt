/*
 * Decodes a reply listing global IDs, passing its code and message to ApiResponse.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUsersWithAzureTokenResponse(
    val ec: Int,
    val em: String?,
    val globalIds: List<String>?
) : ApiResponse<List<String>>(em, ec) {
    /**
     * A missing list becomes empty instead of failing.
     */
    override fun getResponseEntity(): List<String> =
            globalIds.orEmpty()
}
