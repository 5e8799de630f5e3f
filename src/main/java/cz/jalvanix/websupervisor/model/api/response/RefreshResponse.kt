/*
 * Holds a credentials-refresh reply; ec and em go to ApiResponse, and the entity comes from cred.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshResponse(
	val ec: Int,
	val em: String?,
	val cred: RefreshCredentialsResponse,
) : ApiResponse<RefreshCredentials>(em, ec) {

	override fun getResponseEntity(): RefreshCredentials = cred.getResponseEntity()
}
