/*
 * Maps raw engine-state text from the API onto enum values; one value can accept several
 * spellings.
 */
package cz.jalvanix.websupervisor.model.api.model

enum class EngineState(vararg val rawValues: String) {
    READY("Ready"),
    RUNNING("Running"),
    LOADED("Loaded"),
    STOP("Stop"),
    INIT("Init"),
    SHUTDOWN("Shutdown"),
    NOT_READY("Not ready", "NotReady"),
    EMERGENCY_MANUAL("EmergMan"),
    UNKNOWN("Unknown");

    companion object {
        /**
         * Matches exactly and case-sensitively, so "NotReady" gives NOT_READY; null or unknown
         * text gives UNKNOWN.
         */
        fun fromString(raw: String?): EngineState {
            return values().find { state ->
                state.rawValues.any { it == raw }
            } ?: UNKNOWN
        }
    }
}
