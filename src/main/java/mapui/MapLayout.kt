package mapui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import app.model.ColorPreferences
import app.support.SearchViews
import app.ui.base.LazyContextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.osmdroid.views.MapView

/**
 * Layout of the map screen: a bar with the search field above the map. The root is a
 * CoordinatorLayout, so snackbars of the screen are laid out in it.
 */
class MapLayout(parent: ViewGroup) : LazyContextView(parent), KoinComponent {

    private val colors: ColorPreferences by inject()

    /**
     * Assigned in createView, so reading them before the view is built throws.
     */
    lateinit var mapView: MapView
        private set

    lateinit var searchView: EditText
        private set

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        coordinatorLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

            verticalLayout {
                linearLayout {
                    gravity = Gravity.CENTER_VERTICAL
                    backgroundColor = colors.getSecondaryColor()
                    setPadding(dip(16), dip(8), dip(16), dip(8))
                    searchView = SearchViews.createSearchField(this, colors)
                }.lparams(matchParent, wrapContent)

                mapView = MapView(context).apply { setMultiTouchControls(true) }
                addView(mapView, LinearLayout.LayoutParams(matchParent, 0, 1f))
            }.lparams(matchParent, matchParent)
        }
    }
}
