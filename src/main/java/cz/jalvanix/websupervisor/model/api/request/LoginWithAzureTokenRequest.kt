/*
 * Moshi-serialized login body pairing an Azure token with a globalId string.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginWithAzureTokenRequest(
    val token: String,
    val globalId: String,
)
