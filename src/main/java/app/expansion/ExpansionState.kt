package app.expansion

/**
 * The ids of the collapsed tables on the unit detail screen; a table not listed shows its rows.
 */
data class ExpansionState(@JvmField val collapsedTables: List<String> = emptyList())
