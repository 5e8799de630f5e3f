/*
 * Pairs one page of template items with a non-null next offset built by ApiUnitTemplateResponse.
 */
package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate

data class UnitTemplatePagingWrapper(
    val nextOffset: Int,
    val items: List<ApiUnitTemplateItem>,
)
