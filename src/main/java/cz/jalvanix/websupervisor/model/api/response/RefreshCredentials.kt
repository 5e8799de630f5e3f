/*
 * Holds a refreshed token as the entity of a refresh response.
 */
package cz.jalvanix.websupervisor.model.api.response

data class RefreshCredentials(
    val token: String
) {
    override fun toString(): String = "RefreshCredentials(token=$token)"
}
