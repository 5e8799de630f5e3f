package app.map.cluster

import app.groups.ui.ListItem

/**
 * What the map screen shows: the items that match the search, whether the camera should still
 * zoom to them (first result only; cleared once the screen has done so) and whether an empty
 * result should be reported (only while a search query is set).
 */
data class FilteredUnits(
    val items: List<ListItem>,
    var zoomToItems: Boolean,
    val showEmptyMessage: Boolean
)
