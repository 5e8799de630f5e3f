/*
 * Shows one unit on an osmdroid map: its live pin, its geotrack as a black polyline and its
 * geofence as a translucent circle, each fed by a stream from a UnitMapViewModel built for the
 * unit's guid. onViewCreated adds the overlays and subscribes, putting every subscription into
 * disposables. A progress bar follows the three streams together. The viewport is written into the
 * fragment arguments on pause and read back on resume, so returning from the settings screen
 * opened from the menu keeps the same zoom and centre.
 */
package cz.jalvanix.websupervisor.screens.unitmap

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment
import cz.jalvanix.websupervisor.screens.unitmap.settings.UnitMapSettingsFragment
import cz.jalvanix.websupervisor4.R
import org.jetbrains.anko.dip
import extensions.observeOnMain
import app.home.GPSPosition
import app.home.UnitWithGeofence
import app.home.UnitWithPositionAndState
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.parcelize.Parcelize
import app.ui.base.LazyContextView
import map.MapViewHolder
import map.UnitOverlay
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import app.model.Resource
import timber.log.Timber
import app.ui.list.DrawableTint
import app.util.UiHelpers

class UnitMapFragment : BaseFragment<MapViewHolder>() {

    /**
     * Read from the "nav_args" entry of the arguments; unitGuid also parameterises the view model
     * and is the only value passed on to the settings screen.
     */
    @Parcelize
    data class NavArgs(
        val unitGuid: String,
        val unitName: String,
        val title: String
    ) : Parcelable

    /**
     * Throws on first use if the arguments lack a "nav_args" entry.
     */
    val navArgsLazy: Lazy<NavArgs> = lazy { requireArguments().getParcelable<NavArgs>("nav_args")!! }
    @OptIn(KoinInternalApi::class)
    val viewModelLazy = run {
        // The lambda runs only when the factory builds the view model, so navArgs is not read
        // before the arguments exist.
        val parametersProvider: () -> ParametersHolder = { parametersOf(navArgs.unitGuid) }
        val koinScope = getKoinScope()
        // The model lives in this fragment's own ViewModelStore and is built by Koin from this
        // fragment's scope, with the unit guid as its parameter.
        createViewModelLazy(
            UnitMapViewModel::class,
            { viewModelStore },
            { getViewModelFactory(this, UnitMapViewModel::class, null, parametersProvider, null, koinScope) }
        )
    }
    val navArgs: NavArgs get() = navArgsLazy.value
    val viewModel: UnitMapViewModel get() = viewModelLazy.value

    val hasOptionsMenu = true
    override fun hasToolbar() = true
    override fun getTitle(): String = navArgs.title
    override fun configureToolbar(actionBar: ActionBar?, toolbar: Toolbar) {
        super.configureToolbar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access creates the view model in onCreate, and registering it lets it follow
        // this fragment's lifecycle.
        lifecycle.addObserver(viewModel)
    }

    override fun createLayout(container: ViewGroup?): LazyContextView {
        // Requires a non-null container; adding the fragment without one throws here.
        return MapViewHolder(container!!)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.unit_map, menu)
        val item = menu.findItem(R.id.menu_settings).icon
        // A menu item without an icon is left untinted.
        item?.let { DrawableTint.tint(it, getThemeManager().getPrimaryColor()) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_settings) {
            getFragmentActivity()?.let { activity ->
                val fragment = UnitMapSettingsFragment().apply { arguments = bundleOf("nav_args" to UnitMapSettingsFragment.NavArgs(this@UnitMapFragment.navArgs.unitGuid)) }
                activity.openFragment(fragment)
            }
        }
        // Falls through to super even when the settings item was handled, so super's result is
        // what gets returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The map is detached before super tears the view down, while layout still refers to it.
        layout.mapView.onDetach()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Remember the viewport so onResume can restore it
        requireArguments().putInt("zoom", layout.mapView.zoomLevel)
        // The cast assumes the centre is a GeoPoint; the arguments bundle outlives the view, so
        // these values are still there when the view is rebuilt.
        requireArguments().putParcelable("position", layout.mapView.mapCenter as GeoPoint)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume nothing has been saved and the map keeps its default viewport; both
        // keys are written together, so checking one covers both.
        if (requireArguments().containsKey("zoom")) {
            layout.mapView.controller.setZoom(requireArguments().getInt("zoom"))
            layout.mapView.controller.setCenter(requireArguments().getParcelable<GeoPoint>("position"))
        }
    }

    var unitOverlay: UnitOverlay? = null
    lateinit var geotrackPolyline: Polyline
    var geofenceOverlay: org.osmdroid.views.overlay.Marker? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mapView = layout.mapView

        // osmdroid draws overlays in list order, so the track added after this pin is drawn above
        // it.
        unitOverlay = UnitOverlay(mapView).also {
            mapView.overlays.add(it)
        }

        geotrackPolyline = Polyline().apply {
            outlinePaint.color = Color.BLACK
            // 2 dp converted to pixels, e.g. 6 px on a screen of density 3.
            outlinePaint.strokeWidth = this@UnitMapFragment.context!!.dip(2).toFloat()
            layout.mapView.overlays.add(this)
        }

        // Values reaching the subscriber are cast to UnitWithPositionAndState for the pin; errors
        // are only logged.
        disposables += UiHelpers.filterLoadedData(viewModel.observeData() as Observable<Any?>)
            .observeOnMain()
            .subscribe({ unit -> unitOverlay?.setUnitData(unit as UnitWithPositionAndState) }, { error -> Timber.e(error) })

        // Every geofence emission, whatever its state, goes through drawGeofences, so a non-Loaded
        // state clears the circle.
        disposables += viewModel.observeGeofences()
            .observeOnMain()
            .subscribe({ fences -> drawGeofences(fences) }, { error -> Timber.e(error) })

        // Emits only after all three sources have emitted once; the bar shows while any of them is
        // loading.
        disposables += Observable.combineLatest(
            viewModel.observeGeofences(),
            viewModel.observeGeotrack(),
            viewModel.observeData()
        ) { s1, s2, s3 -> s1 is Resource.Reloading || s2 is Resource.Reloading || s3 is Resource.Reloading }
            .observeOnMain()
            .subscribe({ isLoading -> layout.progressBar.isVisible = isLoading }, { error -> Timber.e(error) })

        // Only Loaded states redraw the track; other states leave the last drawn points in place.
        disposables += viewModel.observeGeotrack()
            .observeOnMain()
            .subscribe({ state -> (state as? Resource.Loaded)?.data?.let { showGeotrack(it) } }, { error -> Timber.e(error) })
    }

    /**
     * Held so the next drawGeofences call can remove the old circle before adding a new one.
     */
    var geofencePolygon: Polygon? = null

    /**
     * Draws the loaded geofence as a circle of its first radius (metres) round its centre; any
     * other state, or a fence without that radius, leaves no circle.
     */
    fun drawGeofences(fences: Resource<UnitWithGeofence>) {
        // Removing first keeps at most one geofence circle on the map.
        geofencePolygon?.let { layout.mapView.overlays.remove(it) }
        val fence = (fences as? Resource.Loaded)?.data
        val radius = fence?.radius1
        geofencePolygon = if (fence == null || radius == null) null else Polygon(layout.mapView).apply {
            // pointsAsCircle takes the radius in metres, e.g. a radius1 of 150 gives a ring of
            // points 150 m from the centre.
            points = Polygon.pointsAsCircle(GeoPoint(fence.position.latitude, fence.position.longitude), radius.toDouble())
            fillPaint.color = GEOFENCE_FILL
            outlinePaint.color = GEOFENCE_OUTLINE
            outlinePaint.strokeWidth = this@UnitMapFragment.context!!.dip(2).toFloat()
        }
        // Put under the pin and the track, so they stay visible inside the fence.
        geofencePolygon?.let { layout.mapView.overlays.add(0, it) }
        // Forces a redraw, since the overlay list was changed directly.
        layout.mapView.invalidate()
    }

    fun showGeotrack(positions: List<GPSPosition>) {
        // Replaces the whole point list rather than appending, so each Loaded emission must carry
        // the full track.
        geotrackPolyline.setPoints(positions.map { GeoPoint(it.latitude, it.longitude) })
        layout.mapView.invalidate()
    }

    companion object {
        /** Read (and discarded) by app.common.ErrorConsumer kinds 7 and 8. */
        const val companionMarker = 0
        /**
         * ARGB colours: the fill has alpha 0x30, about 19% opaque, over the same RGB as the
         * outline.
         */
        const val GEOFENCE_FILL = 0x301E88E5
        /**
         * The literal is above Int.MAX_VALUE, so it is a Long; toInt keeps the bits and gives a
         * negative Int that Paint reads as opaque.
         */
        const val GEOFENCE_OUTLINE = 0xFF1E88E5.toInt()
    }
}
