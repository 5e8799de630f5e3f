/*
 * Carries one ComapUnit as the entity of UnitDetailResponse.
 */
package cz.jalvanix.websupervisor.model.api.response

import cz.jalvanix.websupervisor.model.api.model.ComapUnit

data class UnitDetail(
	val info: ComapUnit,
)
