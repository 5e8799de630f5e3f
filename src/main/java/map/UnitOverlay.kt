package map

import app.home.UnitWithPositionAndState
import app.support.LocaleManager
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

/**
 * The pin of the unit shown on the unit map: drawn at the unit's position in its state's colour,
 * with the unit's name as its title. Hidden while the unit has no position. The first position
 * received centres the map on the unit.
 */
class UnitOverlay(private val mapView: MapView) : Marker(mapView) {

    private var centered = false

    init {
        isEnabled = false
    }

    fun setUnitData(unit: UnitWithPositionAndState) {
        val position = unit.position
        isEnabled = position != null
        if (position != null) {
            val context = mapView.context
            setPosition(GeoPoint(position.latitude, position.longitude))
            icon = LocaleManager.tintedMarker(context, LocaleManager.markerDrawable(context, position),
                    LocaleManager.stateColor(context, unit.state))
            title = unit.unit.description.name
            if (!centered) {
                centered = true
                mapView.controller.setZoom(UNIT_ZOOM)
                mapView.controller.setCenter(getPosition())
            }
        }
        mapView.invalidate()
    }

    companion object {
        const val UNIT_ZOOM = 15.0
    }
}
