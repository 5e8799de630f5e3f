/*
 * Moshi-serialized login body that wraps a CredentialsRequest under the JSON key cred.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    @Json(name = "cred") val cred: CredentialsRequest,
)
