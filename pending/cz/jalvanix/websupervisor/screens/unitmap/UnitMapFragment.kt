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
import extensions.dpToPx
import extensions.observeOnMain
import app.home.GPSPosition
import hc.E
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.parcelize.Parcelize
import app.ui.base.LazyContextView
import map.MapViewHolder
import map.UnitOverlay
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Polyline
import state.State
import timber.log.Timber
import app.ui.list.DrawableTint
import util.filterLoadedData

class UnitMapFragment : BaseFragment<MapViewHolder>() {

    @Parcelize
    data class NavArgs(
        val unitGuid: String,
        val unitName: String,
        val title: String
    ) : Parcelable

    /**
     * Read on first access; throws if "nav_args" was not supplied.
     */
    val navArgsLazy: Lazy<NavArgs> = lazy { requireArguments().getParcelable<NavArgs>("nav_args")!! }
    val viewModelLazy = run {
        // The unit GUID is read only when the view model is first created, so arguments must be
        // set by then.
        val parametersProvider: () -> ParametersHolder = { parametersOf(navArgs.unitGuid) }
        val koinScope = getKoinScope()
        createViewModelLazy(
            UnitMapViewModel::class,
            { viewModelStore },
            { E(this, UnitMapViewModel::class, null, parametersProvider, koinScope) }
        )
    }
    val navArgs: NavArgs get() = navArgsLazy.value
    val viewModel: UnitMapViewModel get() = viewModelLazy.value

    override val hasOptionsMenu = true
    override val title: String get() = navArgs.title
    override fun configureToolbar(actionBar: ActionBar?, toolbar: Toolbar) {
        super.configureToolbar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it and ties it to the fragment lifecycle.
        lifecycle.addObserver(viewModel)
    }

    override fun createLayout(container: ViewGroup?): LazyContextView {
        return MapViewHolder(container!!)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.unit_map, menu)
        val item = menu.findItem(R.id.menu_settings).icon
        item?.let { DrawableTint.apply(it, themeManager.getPrimaryColor()) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_settings) {
            getFragmentActivity()?.let { activity ->
                val fragment = UnitMapSettingsFragment().apply { arguments = bundleOf("nav_args" to UnitMapSettingsFragment.NavArgs(navArgs.unitGuid)) }
                activity.openFragment(fragment)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Detach the map before the base class finishes destroying the view.
        layout.mapView.onDetach()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Remember the viewport so onResume can restore it
        requireArguments().putInt("zoom", layout.mapView.zoomLevel)
        // The arguments bundle holds the viewport, so it outlives view recreation within this
        // fragment.
        requireArguments().putParcelable("position", layout.mapView.mapCenter as GeoPoint)
    }

    override fun onResume() {
        super.onResume()
        // Zoom and position are always written together, so checking one key suffices; the first
        // resume keeps the default viewport.
        if (requireArguments().containsKey("zoom")) {
            layout.mapView.controller.setZoom(requireArguments().getInt("zoom"))
            layout.mapView.controller.setCenter(requireArguments().getParcelable<GeoPoint>("position"))
        }
    }

    var unitOverlay: UnitOverlay? = null
    lateinit var geotrackPolyline: Polyline
    var geofenceOverlay: pc.e? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mapView = layout.mapView

        // Overlays are added before subscribing, so the first emission draws onto an attached
        // overlay.
        unitOverlay = UnitOverlay(mapView).also {
            mapView.overlays.add(it)
        }

        geotrackPolyline = Polyline().apply {
            outlinePaint.color = Color.BLACK
            outlinePaint.strokeWidth = this@UnitMapFragment.context!!.dpToPx(2)
            layout.mapView.overlays.add(this)
        }

        // Only loaded values reach the overlay; an error is logged and ends this subscription.
        disposables += viewModel.observeData()
            .filterLoadedData()
            .observeOnMain()
            .subscribe({ unit -> unitOverlay?.setUnitData(unit) }, { error -> Timber.e(error) })

        disposables += viewModel.observeGeofences()
            .observeOnMain()
            .subscribe({ fences -> drawGeofences(fences) }, { error -> Timber.e(error) })

        // Emits only after all three sources have emitted once; the bar shows while any of them is
        // Loading.
        disposables += Observable.combineLatest(
            viewModel.observeGeofences(),
            viewModel.observeGeotrack(),
            viewModel.observeData()
        ) { s1, s2, s3 -> s1 == State.Loading || s2 == State.Loading || s3 == State.Loading }
            .observeOnMain()
            .subscribe({ isLoading -> layout.progressBar.isVisible = isLoading }, { error -> Timber.e(error) })

        disposables += viewModel.observeGeotrack()
            .observeOnMain()
            .subscribe({ state -> state.dataOrNull()?.let { showGeotrack(it) } }, { error -> Timber.e(error) })
    }

    fun showGeotrack(positions: List<GPSPosition>) {
        // Replaces all points; invalidate forces the map to redraw them.
        geotrackPolyline.setPoints(positions.map { GeoPoint(it.latitude, it.longitude) })
        layout.mapView.invalidate()
    }
}
