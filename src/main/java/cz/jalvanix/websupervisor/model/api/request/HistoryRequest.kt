/*
 * Moshi-serialized history query holding credentials, item and value paging, a from/to range as
 * strings, a history type and the ValueDescription list to fetch.
 */
package cz.jalvanix.websupervisor.model.api.request

import cz.jalvanix.websupervisor.model.api.model.ValueDescription
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryRequest(
    val cred: CredentialsRequest,
    val itemOffset: Int,
    val valueOffset: Int,
    val valueCount: Int,
    val from: String,
    val to: String,
    val historyType: String,
    val cacheItemIds: List<ValueDescription>,
)
