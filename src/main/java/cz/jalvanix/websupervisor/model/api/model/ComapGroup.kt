/*
 * Describes a group with its location, member unit guids and communication objects, read from JSON
 * and passable as a Parcelable.
 */
package cz.jalvanix.websupervisor.model.api.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ComapGroup(
    val guid: String,
    val groupType: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val unitGuids: List<String>,
    val wsCommunicationObjects: List<CommunicationObject>,
) : Parcelable {

    /**
     * Known groupType values. Because groupType is a plain String, other values still parse and
     * will not match these constants.
     */
    companion object {
        const val TYPE_BASIC = "BasicGroup"
        const val TYPE_LIGHTTOWERS = "LightTowers"
        const val TYPE_SITE = "Site"
        const val TYPE_WEBCONTROL = "WebControl"
    }
}
