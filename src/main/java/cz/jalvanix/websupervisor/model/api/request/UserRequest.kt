/*
 * Request body keyed by globalId; both get flags default to true when omitted.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRequest(
    val cred: CredentialsRequest,
    val getUsers: Boolean=true,
    val getWsv4Permits: Boolean=true,
    val globalId: String
)
