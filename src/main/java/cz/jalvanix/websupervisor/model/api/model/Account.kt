/*
 * Maps raw account name strings onto a fixed set of account kinds.
 */
package cz.jalvanix.websupervisor.model.api.model

enum class Account(val rawName: String) {
    LITE("Lite"),
    PRO("Pro"),
    SALES("Sales"),
    DISTI("Disti"),
    TEST("Test"),
    UNKNOWN("unknown");

    companion object {
        /**
         * The match is exact and case-sensitive, so "pro" gives UNKNOWN.
         */
        fun from(string: String): Account = entries.firstOrNull { it.rawName == string } ?: UNKNOWN
    }
}
