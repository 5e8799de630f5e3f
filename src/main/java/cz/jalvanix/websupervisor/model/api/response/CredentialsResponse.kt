/*
 * Decodes a login reply whose short JSON keys n, t and at map to readable properties, then checks
 * them into Credentials.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CredentialsResponse(
    @Json(name = "n") val username: String?,
    @Json(name = "t") val token: String?,
    @Json(name = "at") val applicationToken: String?
): ApiResponse<Credentials>(null, 0) {
    override fun getResponseEntity(): Credentials {
        return Credentials(
            username = username ?: throw IllegalStateException("Missing username in credentials response"),
            token = token ?: throw IllegalStateException("Missing token in credentials response"),
            applicationToken = applicationToken ?: throw IllegalStateException("Missing application token in credentials response")
        )
    }
}
