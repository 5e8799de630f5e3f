/*
 * Request body for one unit, chosen by guid, with credentials plus count and offset paging.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnitDetailTemplateRequest(
    val cred: CredentialsRequest,
    val guid: String,
    val count: Int,
    val offset: Int
)
