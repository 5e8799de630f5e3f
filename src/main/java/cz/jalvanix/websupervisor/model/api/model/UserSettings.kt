package cz.jalvanix.websupervisor.model.api.model

import com.squareup.moshi.JsonClass

/**
 * Generic user settings.
 */
@JsonClass(generateAdapter = true)
data class UserSettings(
    val key: String,
    val value: String?,
    val base64file: String?,
)
