/*
 * Request body identifying one unit by guid alongside the caller's credentials.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnitDetailRequest(
    val cred: CredentialsRequest,
    val guid: String,
)
