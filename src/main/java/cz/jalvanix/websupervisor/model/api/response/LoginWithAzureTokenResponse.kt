/*
 * Decodes an Azure-token login reply; with no payload beyond the redirect URL, its entity is Unit.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginWithAzureTokenResponse(
    val ec: Int,
    val em: String?,
    val redirectUrl: String?
) : ApiResponse<Unit>(em, ec) {
    override fun getResponseEntity(): Unit =
            Unit
}
