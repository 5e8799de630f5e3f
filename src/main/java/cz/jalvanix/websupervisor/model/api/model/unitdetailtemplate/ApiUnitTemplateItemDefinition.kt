/*
 * Holds a Moshi-decoded item definition in which every field is nullable; lines holds definitions
 * of this same type, so they can nest to any depth.
 */
package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUnitTemplateItemDefinition(
    val sourceType: String?,
    val sourceId: String?,
    val titleType: String?,
    val titleId: String?,
    val lines: List<ApiUnitTemplateItemDefinition>?,
    val order: Int?,
    val setpoint: Boolean?,
    val actions: String?,
    val number: Int?,
    val command: String?,
    val wscoId: String?,
)
