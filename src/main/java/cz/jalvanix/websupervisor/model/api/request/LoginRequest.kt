package cz.jalvanix.websupervisor.model.api.request

import k6.Json
import k6.JsonClass

/**
 * The explicit key cred is the same as the property name.
 */
@JsonClass(generateAdapter = true)
data class LoginRequest(
    @Json(name = "cred") val cred: CredentialsRequest,
)
