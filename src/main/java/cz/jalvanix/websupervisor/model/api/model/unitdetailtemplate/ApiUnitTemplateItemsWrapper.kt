/*
 * Wraps the template's item list; Moshi codegen rejects JSON where items is missing or null.
 */
package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUnitTemplateItemsWrapper(
    val items: List<ApiUnitTemplateItem>,
)
