/*
 * Pairs a unit's description with its communication objects, read from JSON and passable as a
 * Parcelable.
 */
package cz.jalvanix.websupervisor.model.api.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The description property is filled from the JSON key "unit" rather than its own name.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ComapUnit(
    val wsCommunicationObjects: List<CommunicationObject>,
    @Json(name = "unit")
    val description: UnitDescription,
) : Parcelable
