/*
 * Keeps raw user and optional company fields as untyped maps.
 */
package cz.jalvanix.websupervisor.model.api.response

data class RawUser(
    val user: Map<String, Any>,
    val company: Map<String, Any>?
) {
    override fun toString(): String = "RawUser(user=$user, company=$company)"
}
