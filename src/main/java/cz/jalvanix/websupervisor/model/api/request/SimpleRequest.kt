/*
 * Request body carrying only credentials, serialized under the JSON key cred.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleRequest(val cred: CredentialsRequest)
