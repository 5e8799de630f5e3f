/*
 * Parses a reply carrying an optional lt and turns it into a TemporaryToken.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemporaryTokenResponse(
		val ec: Int,
		val em: String?,
		val lt: String?,
) : ApiResponse<TemporaryToken>(em, ec) {

	/**
	 * A null lt throws IllegalStateException.
	 */
	override fun getResponseEntity(): TemporaryToken =
		TemporaryToken(lt ?: error("Missing lt in TemporaryTokenResponse"))
}
