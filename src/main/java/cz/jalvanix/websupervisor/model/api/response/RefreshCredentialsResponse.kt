/*
 * Decodes a refresh reply from the short JSON keys "n" and "t"; with no code or message fields, it
 * passes null and 0 to ApiResponse.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshCredentialsResponse(
    @Json(name = "n") val username: String?,
    @Json(name = "t") val token: String?
) : ApiResponse<RefreshCredentials>(null, 0) {
    override fun toString(): String = "RefreshCredentialsResponse(username=$username, token=$token)"

    /**
     * A null token throws IllegalStateException, and the username is not used.
     */
    override fun getResponseEntity(): RefreshCredentials =
            token?.let { RefreshCredentials(token = it) }
            ?: error("Missing token in refresh credentials response")
}
