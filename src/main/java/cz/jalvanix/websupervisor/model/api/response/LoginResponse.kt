package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    override val ec: Int,
    override val em: String?,
    val cred: CredentialsResponse,
    val redirectUrl: String?
) : ApiResponse<Credentials>(em, ec) {
    /**
     * Delegates to cred; redirectUrl is not part of the returned entity.
     */
    override val responseEntity: Credentials
        get() = cred.responseEntity
}
