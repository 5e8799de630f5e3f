/*
 * Shows units and groups as clustered, state-colored markers on an osmdroid map, plus the user's
 * position once fine-location permission is granted. Search text is debounced and passed to
 * MapViewModel. Its state is observed from the first pre-draw pass, and each Loaded result
 * rebuilds the cluster overlay from scratch, optionally zooming to fit the items. Tapping a marker
 * opens UnitsDialog with that single item. Zoom and center are stored in the fragment's arguments
 * on pause and reapplied on resume.
 */
package cz.jalvanix.websupervisor.screens.map

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.widget.textChanges

import cz.jalvanix.websupervisor.model.api.model.ComapGroup
import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment
import app.groups.ui.ListItem
import cz.jalvanix.websupervisor4.R

import extensions.applySchedulers
import org.jetbrains.anko.dip

import java.util.concurrent.TimeUnit

import mapui.ActionOverlay
import app.map.cluster.ClusterIconFactory
import app.map.cluster.FilteredUnits
import mapui.MapLayout

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay

import app.support.LocaleManager
import app.support.SearchViews

import app.model.Resource

import app.util.UiHelpers

internal class MapFragment : BaseFragment<MapLayout>() {

    /**
     * Kept so the previous cluster overlay can be removed before a new one is added; null until
     * the first Loaded result.
     */
    private var unitsOverlay: ClusterIconFactory? = null
    /**
     * Null until location permission is granted and addLocationOverlay runs, so onPause and
     * onResume only toggle it when it exists.
     */
    private var locationOverlay: MyLocationNewOverlay? = null
    val viewModel: MapViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the view model receive this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun createLayout(container: ViewGroup?): MapLayout {
        return MapLayout(container!!)
    }

    override fun onPause() {
        super.onPause()
        // Stops location updates while the screen is not in the foreground; onResume re-enables
        // them.
        locationOverlay?.disableMyLocation()

        // The arguments bundle doubles as storage for the viewport, so onResume can restore it.
        requireArguments().putInt(ARG_ZOOM, layout.mapView.zoomLevel)
        requireArguments().putParcelable(ARG_POSITION, layout.mapView.mapCenter as GeoPoint)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION) {
            // Only the first result is checked because only one permission is requested in
            // onViewCreated.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                addLocationOverlay()
        }
    }

    override fun onResume() {
        super.onResume()
        if (locationOverlay != null) {
            locationOverlay!!.enableMyLocation()
        }

        // ARG_ZOOM exists only after a first onPause, so the first resume keeps the map's default
        // viewport; position is written together with zoom, so checking one key covers both.
        if (requireArguments().containsKey(ARG_ZOOM)) {
            layout.mapView.controller.setZoom(requireArguments().getInt(ARG_ZOOM))
            layout.mapView.controller.setCenter(requireArguments().getParcelable<GeoPoint>(ARG_POSITION))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State is observed from the first pre-draw pass, after layout, so the map has been
        // measured when the observer calls zoomToBoundingBox.
        OneShotPreDrawListener.add(view, ViewCreatedRunnable(view, this))

        // skipInitialValue drops the starting text, distinctUntilChanged drops repeats, and
        // debounce waits 500 ms without a change, so typing "abc" quickly sends a single query
        // "abc".
        disposables.add(layout.searchView.textChanges()
                .skipInitialValue()
                .map { it.toString() }
                .distinctUntilChanged()
                .debounce(QUERY_DEBOUNCE, TimeUnit.MILLISECONDS)
                .applySchedulers()
                .subscribe { viewModel.setUnitsQuery(it) })

        layout.mapView.overlays.add(ActionOverlay { clearFocus() })

        // Without permission the overlay is added later from onRequestPermissionsResult; with it,
        // it is added immediately.
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION)
        } else {
            addLocationOverlay()
        }
    }

    private fun addLocationOverlay() {
        val locationProvider = GpsMyLocationProvider(layout.mapView.context)
        // The network provider is added as an extra source, so a position can also come from
        // network location.
        locationProvider.addLocationSource(LocationManager.NETWORK_PROVIDER)

        // Subclassed so the user marker uses the app's own icon and stays upright on a rotated
        // map.
        locationOverlay = object : MyLocationNewOverlay(locationProvider, layout.mapView) {

            // Reused on every draw instead of allocating a new Point per frame.
            private val drawPoint = Point()

            init {
                val drawable = UiHelpers.getDrawableRes(this@MapFragment.context!!, R.drawable.ic_marker_user_position)!!
                // Non-bitmap drawables are rendered into a bitmap for the overlay
                mPersonBitmap = when (drawable) {
                    is BitmapDrawable -> drawable.bitmap
                    else -> {
                        // A drawable with no intrinsic size gets a 1x1 bitmap, because
                        // createBitmap rejects zero or negative dimensions.
                        val bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                            Bitmap.createBitmap(drawable.intrinsicWidth,
                                    drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                        } else {
                            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                        }
                        val canvas = Canvas(bitmap)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                        bitmap
                    }
                }

                // Enabled here because onResume may already have run when permission is granted
                // after the request.
                enableMyLocation()
            }

            override fun drawMyLocation(canvas: Canvas, pj: Projection, lastFix: Location) {
                pj.toPixels(GeoPoint(lastFix), drawPoint)
                canvas.save()
                // Rotating by the negative map orientation around the fix cancels the map's
                // rotation; at an orientation of 30 the canvas turns by -30.
                canvas.rotate(-mMapView.mapOrientation, drawPoint.x.toFloat(), drawPoint.y.toFloat())
                // Subtracting the hotspot places that pixel of the icon exactly on the fix.
                canvas.drawBitmap(mPersonBitmap, drawPoint.x - mPersonHotspot.x, drawPoint.y - mPersonHotspot.y, mPaint)
                canvas.restore()
            }
        }

        layout.mapView.overlays.add(locationOverlay)
    }

    /**
     * The bundle keys must match UnitsDialog's ARG_ITEMS and ARG_TITLE; a null group gives an
     * empty title, which the dialog skips.
     */
    fun showUnitsDialog(units: List<ListItem>, group: ComapGroup?) {
        UnitsDialog().apply {
            arguments = bundleOf(
                    "items" to units.toTypedArray(),
                    "title" to (group?.name ?: "")
            )
        }.show(childFragmentManager, "units")
    }

    private class ViewCreatedRunnable(@Suppress("unused") private val view: View, private val fragment: MapFragment) : Runnable {

        override fun run() {
            // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
            fragment.viewModel.state.observe(fragment.viewLifecycleOwner,
                    UnitsObserver(fragment))
        }
    }

    private class UnitsObserver(private val fragment: MapFragment) : Observer<Resource<*>?> {

        override fun onChanged(resource: Resource<*>?) {
            // Non-Loaded states are ignored, and the map keeps its previous markers.
            if (resource is Resource.Loaded<*>) {
                val data = resource.data as FilteredUnits

                // Removing the old overlay first keeps markers from duplicating across results.
                if (fragment.unitsOverlay != null)
                    fragment.layout.mapView.overlays.remove(fragment.unitsOverlay!!)

                fragment.unitsOverlay = ClusterIconFactory(fragment, fragment.activity!!)

                // One listener is shared by all markers; returning true consumes the tap, and the
                // null group leaves the dialog untitled.
                val clickListener = Marker.OnMarkerClickListener { marker, _ ->
                    fragment.showUnitsDialog(listOf((marker as UnitMarker).item), null)
                    true
                }

                data.items.forEach { markerItem ->
                    val marker = UnitMarker(fragment.layout.mapView, markerItem).also {
                        // Each item's location is dereferenced, so items reaching the map are
                        // expected to carry coordinates.
                        it.position = GeoPoint(markerItem.location!!.latitude,
                                markerItem.location!!.longitude)
                    }

                    marker.setIcon(LocaleManager.tintedMarker(fragment.context!!,
                            LocaleManager.markerDrawable(fragment.context!!, markerItem.location!!),
                            if (markerItem is ListItem.GroupItem) {
                                // Groups fall back to default_map_group when pickUnitColor
                                // gives null.
                                SearchViews.pickUnitColor(fragment.context!!, markerItem.units)
                                        ?: ContextCompat.getColor(fragment.context!!, R.color.default_map_group)
                            } else {
                                // Unit items are colored by their unit state; group colors come
                                // from their member units.
                                LocaleManager.stateColor(fragment.context!!, (markerItem as ListItem.UnitItem).unit.unitState)
                            }
                    ))
                    // No info window opens; the click listener shows the dialog instead.
                    marker.infoWindow = null
                    marker.setOnMarkerClickListener(clickListener)

                    fragment.unitsOverlay!!.add(marker)
                }

                // Zooms only when requested and there is something to fit, using a border padding
                // of 64 dp.
                if (data.items.isNotEmpty() && data.zoomToItems) {
                    val finalBoundingBox = BoundingBox.fromGeoPoints(data.items.map {
                        val location = it.location!!
                        GeoPoint(location.latitude, location.longitude)
                    })
                    fragment.layout.mapView.zoomToBoundingBox(finalBoundingBox, false,
                            fragment.requireActivity().dip(64))
                }

                // One above the map's maximum zoom, so no reachable zoom level exceeds it; a
                // maximum of 19 gives 20.
                fragment.unitsOverlay!!.setMaxClusteringZoomLevel((fragment.layout.mapView.maxZoomLevel + 1).toInt())
                fragment.unitsOverlay!!.setRadius(200)
                // Added last and followed by invalidate so the new markers are drawn right away.
                fragment.layout.mapView.overlays += fragment.unitsOverlay!!
                fragment.layout.mapView.invalidate()

                // The bottom margin lifts the snackbar by the bottom-navigation height; the cast
                // requires its layout params to be CoordinatorLayout params.
                if (data.items.isEmpty() && data.showEmptyMessage) {
                    Snackbar.make(fragment.view!!, fragment.getString(
                            R.string.map_no_units_found), Snackbar.LENGTH_SHORT).apply {
                        view.layoutParams = (view.layoutParams as CoordinatorLayout.LayoutParams).also {
                            it.bottomMargin = fragment.requireActivity().resources.getDimensionPixelSize(
                                    R.dimen.design_bottom_navigation_height)
                        }
                    }.show()
                }

                // Clearing the flag on the shared FilteredUnits object stops a re-delivery of the
                // same data from zooming again.
                data.zoomToItems = false
            }
        }
    }

    companion object {
        private const val REQUEST_PERMISSION = 1
        private const val ARG_ZOOM = "zoom"
        private const val ARG_POSITION = "position"
        /**
         * Debounce window for search text, in milliseconds.
         */
        private const val QUERY_DEBOUNCE = 500L
    }
}
