/*
 * Moshi-parsed control state entry: an integer Index with its State text.
 */
package cz.jalvanix.websupervisor.model.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnitControlState(
    val Index: Int,
    val State: String
)
