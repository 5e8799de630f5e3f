package app.template

/**
 * The layout of a unit's detail screen: the first-level rows of its mobile template, in order.
 */
data class UnitTemplate(val items: List<ItemModel>)
