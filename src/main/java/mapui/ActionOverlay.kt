package mapui

import android.view.MotionEvent
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/**
 * Draws nothing; runs [action] on each single tap on the map that no overlay above it took. The
 * tap is not consumed.
 */
class ActionOverlay(private val action: () -> Unit) : Overlay() {

    override fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean {
        action()
        return false
    }
}
