package cz.jalvanix.websupervisor.screens.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import app.support.LocaleManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment
import org.osmdroid.util.GeoPoint
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import android.view.MotionEvent
import androidx.fragment.app.DialogFragment
import app.groups.ui.ListItem
import app.map.cluster.FilteredUnits
import app.model.Resource
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor4.R
import mapui.MapLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.LiveApp

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MapJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    private fun shown(map: MapFragment) = ((map.viewModel.state.value as? Resource.Loaded<*>)?.data as? FilteredUnits)?.items.orEmpty()

    /** Every unit and group with a position gets a pin, near ones grouped; the search narrows them; a pin lists its units and a unit opens its detail. */
    @Test fun mapShowsUnitsSearchesAndOpensThem() {
        val main = LiveApp.loginToMain("pro", "pro-pass") as MainActivity
        main.layout.bottomNavigation.selectedItemId = R.id.nav_item_map
        assertTrue(LiveApp.await { (main.currentFragment() as? MapFragment)?.let { shown(it).isNotEmpty() } == true })
        val map = main.currentFragment() as MapFragment
        val layout = map.layout as MapLayout
        // 120 fleet units, the four hand-written ones minus Gamma, which shows in its site's pin "Pump site".
        assertEquals(124, shown(map).size)
        assertTrue(shown(map).any { it is ListItem.GroupItem && it.group.name == "Pump site" })
        // Each pin keeps its own state colour.
        val pins = listOf(Color.RED, Color.GREEN).map { LocaleManager.tintedMarker(main, ColorDrawable(), it) as LayerDrawable }
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), pins[0].getDrawable(0).colorFilter)

        // Zoomed to all pins, the first fleet pin's group takes every pin within 200 px: all but Beta's, 220 px east.
        assertEquals(123, tap(map, shown(map)[0]).adapter!!.itemCount)
        dismiss(map)
        layout.searchView.setText("zzz")
        assertTrue(LiveApp.await { shown(map).isEmpty() && "No units found" in LiveApp.texts(map.view!!) })
        // A group is found by its units' names too; its pin opens the group's unit list.
        layout.searchView.setText("gamma")
        assertTrue(LiveApp.await { shown(map).map { it.name2 } == listOf("Pump site") })
        open(tap(map, shown(map)[0]))
        assertTrue(LiveApp.await { "Pump site (2 units)" in LiveApp.texts(main.window.decorView) })
        main.onBackPressed()
        assertTrue(LiveApp.await { main.currentFragment() === map && map.view != null })
        // Back on the map, the pin's dialog is shown again, as it was left.
        dismiss(map)

        (map.layout as MapLayout).searchView.setText("beta")
        assertTrue(LiveApp.await { shown(map).map { it.name2 } == listOf("Beta Rental (mobile)") })
        val list = tap(map, shown(map)[0])
        assertEquals(listOf("Beta Rental (mobile)"), LiveApp.texts(list).take(1))
        open(list)
        assertTrue(LiveApp.await { (main.currentFragment() as? UnitDetailFragment)?.navArgs?.unitName == "Beta Rental (mobile)" })
    }

    private fun open(list: RecyclerView) {
        var row: View = list.getChildAt(0)
        while (!row.hasOnClickListeners()) row = (row as ViewGroup).getChildAt(0)
        row.performClick()
    }

    private fun dismiss(map: MapFragment) {
        (map.childFragmentManager.findFragmentByTag("units") as DialogFragment).dismiss()
        LiveApp.idle(100)
    }

    /** Taps the map where [item]'s pin stands and returns the list of the units dialog it opened. */
    private fun tap(map: MapFragment, item: ListItem): RecyclerView {
        val mapView = (map.layout as MapLayout).mapView
        LiveApp.idle(300)
        // Robolectric lays the screen out but draws no frame; the pins are placed (and grouped) as a frame is drawn.
        mapView.draw(Canvas(Bitmap.createBitmap(mapView.width, mapView.height, Bitmap.Config.ARGB_8888)))
        val at = mapView.projection.toPixels(GeoPoint(item.location!!.latitude, item.location!!.longitude), null)
        val t = SystemClock.uptimeMillis()
        // 10 px up: a unit's pin stands on its point, a group's is centred on it.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at.x.toFloat(), at.y - 10f, 0))
        // A single tap is confirmed once the double-tap time has passed.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertTrue(LiveApp.await { map.childFragmentManager.findFragmentByTag("units") != null })
        LiveApp.idle(100)
        fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find((map.childFragmentManager.findFragmentByTag("units") as DialogFragment).dialog!!.window!!.decorView)!!
    }
}
