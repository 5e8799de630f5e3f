package listeners

import app.groups.ui.ListItem
import cz.jalvanix.websupervisor.screens.map.MapFragment
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

/**
 * Marker tap handler; [kind] picks what a tap does, and 8 is the only kind in use: a tap on a
 * cluster of the map screen lists the cluster's items in the units dialog, without a title. The
 * tap is always consumed.
 */
internal class ClusterClickListener(
    private val target: Any,
    private val items: Any,
    private val kind: Int
) : Marker.OnMarkerClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onMarkerClick(marker: Marker, mapView: MapView): Boolean {
        (target as MapFragment).showUnitsDialog(items as List<ListItem>, null)
        return true
    }
}
