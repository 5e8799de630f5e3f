package map

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.ui.base.LazyContextView
import app.ui.list.HeaderController
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.osmdroid.views.MapView

/**
 * Layout of the unit map screen: the screen's own toolbar above the map, with a progress bar centred
 * over the map.
 */
class MapViewHolder(parent: ViewGroup) : LazyContextView(parent) {

    /**
     * Assigned in createView, so reading them before the view is built throws.
     */
    lateinit var mapView: MapView
        private set

    lateinit var progressBar: ProgressBar
        private set

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

            appBarLayout { addView(HeaderController(this).build()) }.lparams(matchParent, wrapContent)

            frameLayout {
                mapView = MapView(context).apply { setMultiTouchControls(true) }
                addView(mapView, FrameLayout.LayoutParams(matchParent, matchParent))

                progressBar = progressBar {}.lparams(wrapContent, wrapContent, Gravity.CENTER)
            }.lparams(matchParent, 0, 1f)
        }
    }
}
