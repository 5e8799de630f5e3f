/*
 * Decodes the template response with Moshi, passes em and ec to the ApiResponse base, and turns
 * the rest into a UnitTemplatePagingWrapper.
 */
package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate

import com.squareup.moshi.JsonClass
import cz.jalvanix.websupervisor.model.api.response.ApiResponse

@JsonClass(generateAdapter = true)
data class ApiUnitTemplateResponse(
    val ec: Int,
    val em: String?,
    val template: ApiUnitTemplateItemsWrapper?,
    val nextOffset: Int?,
) : ApiResponse<UnitTemplatePagingWrapper>(em, ec) {

    // A missing offset becomes -1 and a missing template an empty item list
    override fun getResponseEntity(): UnitTemplatePagingWrapper {
        // Only items is taken from the wrapper; ec and em are not copied into the result.
        return UnitTemplatePagingWrapper(
            nextOffset = nextOffset ?: -1,
            items = template?.items ?: emptyList(),
        )
    }
}
