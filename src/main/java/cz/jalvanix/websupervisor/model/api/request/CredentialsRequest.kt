/*
 * Credential payload serialized by Moshi under the short JSON keys t, at, n and p; every field is
 * nullable and defaults to null.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CredentialsRequest(
    @Json(name = "t") val token: String? = null,
    @Json(name = "at") val applicationToken: String? = null,
    @Json(name = "n") val username: String? = null,
    @Json(name = "p") val password: String? = null,
) {
    /**
     * Each factory fills in one kind of credential and leaves the other fields null.
     */
    companion object {
        fun withCredentials(username: String, password: String) = CredentialsRequest(username = username, password = password)
        fun withToken(token: String?) = CredentialsRequest(token = token)
        fun withApplicationToken(applicationToken: String?) = CredentialsRequest(applicationToken = applicationToken)
    }
}
