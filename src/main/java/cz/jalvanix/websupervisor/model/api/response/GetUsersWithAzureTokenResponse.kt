package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUsersWithAzureTokenResponse(
    override val ec: Int,
    override val em: String?,
    val globalIds: List<String>?
) : ApiResponse<List<String>>(em, ec) {
    /**
     * A null globalIds becomes an empty list rather than an error.
     */
    override val responseEntity: List<String>
        get() = globalIds.orEmpty()
}
