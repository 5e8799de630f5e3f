package app.home

/**
 * The units with their values as last loaded, and the server time of that load (0 before any
 * load), so the next refresh can ask only for values changed since then.
 */
data class ValuesSnapshot(@JvmField val units: List<UnitWithValues>, @JvmField val timestamp: Long)
