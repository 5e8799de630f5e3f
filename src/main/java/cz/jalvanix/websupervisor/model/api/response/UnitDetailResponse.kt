/*
 * Parses a single-unit reply; em defaults to null when absent, and info becomes a UnitDetail.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass
import cz.jalvanix.websupervisor.model.api.model.ComapUnit

@JsonClass(generateAdapter = true)
data class UnitDetailResponse (
	val ec: Int,
	val em: String? = null,
	val info: ComapUnit,
) : ApiResponse<UnitDetail>(em, ec) {

	/**
	 * Wraps info unchanged in a UnitDetail.
	 */
	override fun getResponseEntity(): UnitDetail =
		UnitDetail(info ?: error("Missing info in UnitDetailResponse"))
}
