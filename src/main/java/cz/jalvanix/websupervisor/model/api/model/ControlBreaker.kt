/*
 * Moshi-parsed breaker payload: command-enabled text plus the current breaker state.
 */
package cz.jalvanix.websupervisor.model.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlBreaker(
    val CmdEnabled: String,
    val CurrState: BreakerState
)
