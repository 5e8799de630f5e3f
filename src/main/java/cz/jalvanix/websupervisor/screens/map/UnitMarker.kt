package cz.jalvanix.websupervisor.screens.map

import app.groups.ui.ListItem
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

/**
 * Map pin of one list item (a unit or a group); the item is what a tap on the pin opens.
 */
class UnitMarker(mapView: MapView, val item: ListItem) : Marker(mapView)
