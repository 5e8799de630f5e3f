/*
 * Plain holder for the lt string unwrapped from TemporaryTokenResponse.
 */
package cz.jalvanix.websupervisor.model.api.response

data class TemporaryToken(
	val lt: String,
)
