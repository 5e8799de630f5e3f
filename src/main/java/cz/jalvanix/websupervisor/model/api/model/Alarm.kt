/*
 * Holds one alarm record that Moshi reads from JSON and Android can pass as a Parcelable.
 */
package cz.jalvanix.websupervisor.model.api.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi requires active, protection and colorMode to be non-null; the other fields may be null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Alarm(
    val active: Boolean,
    val confirmed: Boolean?,
    val protection: Int,
    val prefix: String?,
    val reason: String?,
    val faultCode: String?,
    val occurred: String?,
    val colorMode: String,
) : Parcelable
