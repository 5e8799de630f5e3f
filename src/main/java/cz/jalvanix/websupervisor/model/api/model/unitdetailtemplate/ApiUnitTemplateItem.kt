/*
 * Holds one Moshi-decoded template item; only parentId and definition may be null, and the other
 * four fields are required.
 */
package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUnitTemplateItem(
    val id: String,
    val type: String,
    val parentId: String?,
    val depth: Int,
    val order: Int,
    val definition: ApiUnitTemplateItemDefinition?,
)
