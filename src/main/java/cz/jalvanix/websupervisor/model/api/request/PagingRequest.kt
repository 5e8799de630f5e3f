/*
 * Request body pairing credentials with a count and offset; credentials serialize under the JSON
 * key cred.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagingRequest (
    @Json(name = "cred")
    val credentials: CredentialsRequest,
    @Json(name = "count")
    val count: Int,
    @Json(name = "offset")
    val offset: Int,
)
