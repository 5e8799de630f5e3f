/*
 * Request body sending value items to write with credentials; expiration defaults to 30 when not
 * given.
 */
package cz.jalvanix.websupervisor.model.api.request

import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetValuesRequest(
    val cred: CredentialsRequest,
    val items: List<ValueResponseDescription>,
    val expiration: Int=30
)
