/*
 * Keeps user and company as untyped maps; getResponseEntity requires user but passes company
 * through even when null.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRawResponse(
    internal val ec: Int,
    internal val em: String?,
    val user: Map<String, Any>?,
    val company: Map<String, Any>?,
) : ApiResponse<RawUser>(em, ec) {

	/**
	 * A missing user throws IllegalStateException.
	 */
	override fun getResponseEntity(): RawUser =
		RawUser(
			user ?: error("Missing user in RawUserResponse"),
			company,
		)
}
