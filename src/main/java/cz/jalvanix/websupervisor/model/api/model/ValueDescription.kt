/*
 * Maps JSON naming an object GUID, its numeric objectType and its value GUIDs; the companion holds
 * two objectType codes.
 */
package cz.jalvanix.websupervisor.model.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueDescription(
        val objectGuid: String,
        val objectType: Int,
        val valueGuids: List<String>
) {

    companion object {
        const val TYPE_UNIT = 0
        const val TYPE_GROUP = 1
    }
}
