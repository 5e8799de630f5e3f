package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginWithAzureTokenResponse(
    override val ec: Int,
    override val em: String?,
    val redirectUrl: String?
) : ApiResponse<Unit>(em, ec) {
    /**
     * No entity is carried; redirectUrl is only reachable on the response.
     */
    override val responseEntity: Unit
        get() = Unit
}
