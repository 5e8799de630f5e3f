/*
 * Moshi-parsed pair of required GUID strings: regionGuid and wscoGuid.
 */
package cz.jalvanix.websupervisor.model.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Region(
    val regionGuid: String,
    val wscoGuid: String
)
