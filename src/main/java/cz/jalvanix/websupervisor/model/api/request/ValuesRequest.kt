/*
 * Moshi-serializable request body that pairs credentials with a ts string, a refresh flag and a
 * list of ValueDescription items.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass
import cz.jalvanix.websupervisor.model.api.model.ValueDescription

/**
 * When count and offset are omitted, the window is Int.MAX_VALUE items starting at offset 0.
 */
@JsonClass(generateAdapter = true)
data class ValuesRequest(
    val cred: CredentialsRequest,
    val count: Int = Int.MAX_VALUE,
    val offset: Int = 0,
    val ts: String,
    val speedUpRefresh: Boolean = false,
    val cacheItemIds: List<ValueDescription>
)
