/*
 * Request body registering a notification token with credentials; platform defaults to android
 * when omitted.
 */
package cz.jalvanix.websupervisor.model.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTokenRequest(
    val cred: CredentialsRequest,
    val notificationToken: String,
    val platform: String = "android"
)
