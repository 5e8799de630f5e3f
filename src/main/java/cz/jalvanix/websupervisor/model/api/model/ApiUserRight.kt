/*
 * Holds one user right rule and its enabled flag, read from JSON.
 */
package cz.jalvanix.websupervisor.model.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUserRight(
    val enabled: Boolean,
    val rule: String,
)
