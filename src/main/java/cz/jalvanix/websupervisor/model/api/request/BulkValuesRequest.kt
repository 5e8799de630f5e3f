/*
 * Moshi-serialized request for values by GUID at timestamp ts; count and offset default to
 * Int.MAX_VALUE and 0.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkValuesRequest(
    val cred: CredentialsRequest,
    val count: Int = Int.MAX_VALUE,
    val offset: Int = 0,
    val ts: String,
    val valueGuids: List<String>,
)
