/*
 * Describes one communication object, read from JSON and passable as a Parcelable.
 */
package cz.jalvanix.websupervisor.model.api.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The short JSON keys "ge" and "md" fill graphEnabled and valueFormatDescription; wsvType may be
 * null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CommunicationObject(
    val guid: String,
    @Json(name = "ge")
    val graphEnabled: Boolean,
    @Json(name = "md")
    val valueFormatDescription: ValueFormatDescription,
    val wsvType: String?,
) : Parcelable
