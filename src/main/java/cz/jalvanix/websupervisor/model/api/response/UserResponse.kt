/*
 * Parses a reply with an optional typed User; ec and em go to ApiResponse.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass
import cz.jalvanix.websupervisor.model.api.model.User

@JsonClass(generateAdapter = true)
data class UserResponse(
    internal val ec: Int,
    internal val em: String?,
    val user: User?,
) : ApiResponse<User>(em, ec) {

	/**
	 * Returns user as is; a null user throws IllegalStateException.
	 */
	override fun getResponseEntity(): User =
		user ?: error("Missing username in credentials response")
}
