/*
 * Pairs one value's GUID with its recorded Value history, decoded by Moshi.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass
import cz.jalvanix.websupervisor.model.api.model.Value

@JsonClass(generateAdapter = true)
data class HistoryItem(
    val valueGuid: String,
    val history: List<Value>
)
