package cz.jalvanix.websupervisor.model.api.model

import com.squareup.moshi.JsonClass

/**
 * User information.
 *
 * @param culture User culture, e.g. `cs-CZ`
 * @param wsv4Permits Permissions of the user
 * @param accountTypeWsv4 User account type
 * @param name User name
 * @param rights User rights
 */
@JsonClass(generateAdapter = true)
data class User(
    val culture: String,
    val wsv4Permits: Permits,
    val accountTypeWsv4: Account,
    val name: String,
    val rights: List<ApiUserRight>?,
)
