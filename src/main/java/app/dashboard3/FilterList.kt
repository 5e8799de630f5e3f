package app.dashboard3

/** The filter chips of one dashboard table. */
data class FilterList(@JvmField val items: List<FilterItem>)
