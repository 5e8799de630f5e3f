/*
 * Decodes a login reply holding code, message, nested credentials and an optional redirect URL.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    val ec: Int,
    val em: String?,
    val cred: CredentialsResponse,
    val redirectUrl: String?
) : ApiResponse<Credentials>(em, ec) {
    /**
     * Delegates to the nested response, so any failure there propagates.
     */
    override fun getResponseEntity(): Credentials =
            cred.responseEntity
}
