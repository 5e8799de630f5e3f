/*
 * Request body with credentials, a free-form user field map and a nullable company map.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserRequest(
    val cred: CredentialsRequest,
    val user: Map<String, Any>,
    val company: Map<String, Any>?
)
