/*
 * Opens a unit's map from its detail screen and checks the position marker, the geofence polygon
 * and the geotrack polyline against the server's data. settings() opens the settings screen from
 * the toolbar menu and returns its holder. The test flips switches and picks a period in a dialog
 * there, then returns to the map and checks that both shapes appear and that the settings keep
 * their values when reopened. Other tests check that a closed map's presenter ignores later period
 * changes, and that LITE accounts and static units get disabled settings with a reason.
 */
package cz.jalvanix.websupervisor.screens.unitmap

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.home.UnitPresenter
import app.model.TimePeriod
import app.unitmap.UnitSettingsHolder
import cz.jalvanix.websupervisor.screens.unitmap.settings.UnitMapSettingsFragment
import cz.jalvanix.websupervisor4.R
import org.junit.Assert.assertEquals
import org.osmdroid.util.GeoPoint
import org.robolectric.Shadows
import android.widget.TextView
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment
import map.MapViewHolder
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.LiveApp
import support.LiveApp.find
import support.LiveApp.tap

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class UnitMapJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    /** Opens [name]'s unit map from its detail's location row. */
    private fun unitMap(main: MainActivity, guid: String, name: String): UnitMapFragment {
        // The detail fragment is added directly rather than reached through the units list, so no
        // search or list navigation is needed.
        main.addFragment(UnitDetailFragment.newInstance(guid, name))
        assertTrue(LiveApp.await { find(main.window.decorView, "Position") != null })
        tap(find(main.window.decorView, "Position")!!)
        assertTrue(LiveApp.await { main.currentFragment() is UnitMapFragment })
        return main.currentFragment() as UnitMapFragment
    }

    private fun settings(main: MainActivity): UnitSettingsHolder {
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_settings)
        // `as?` yields null while another fragment is still current, which keeps the wait going
        // instead of throwing. A non-empty period value marks the settings as loaded.
        assertTrue(LiveApp.await { (main.currentFragment() as? UnitMapSettingsFragment)?.layout?.let { (it as UnitSettingsHolder).getGeoTrackPeriodItem().txtValue!!.text.isNotEmpty() } == true })
        return (main.currentFragment() as UnitMapSettingsFragment).layout as UnitSettingsHolder
    }

    /** A mobile unit's map shows its position; geofence, geotrack and its period set in the settings show on it, and are shown again. */
    @Test fun unitMapShowsPositionThenFenceAndTrack() {
        val main = LiveApp.loginToMain("pro", "pro-pass") as MainActivity
        val map = unitMap(main, "0BE7A000-0000-4000-8000-000000000002", "Beta Rental (mobile)")
        val layout = map.layout as MapViewHolder
        // The overlay is enabled and the progress bar hidden only once the unit's position has
        // arrived.
        assertTrue(LiveApp.await { map.unitOverlay!!.isEnabled && !layout.progressBar.isShown })
        assertEquals(GeoPoint(49.2002, 16.6103), map.unitOverlay!!.position)
        assertEquals("Position", main.findViewById<TextView>(R.id.toolbar_title)!!.text)
        // Before anything is set in the settings, the map has no fence polygon and no track
        // points.
        assertEquals(null, map.geofencePolygon)
        assertEquals(0, map.geotrackPolyline.actualPoints.size)

        var screen = settings(main)
        // The period item starts enabled even though geotracking is off.
        assertEquals(listOf(false, false, true), listOf(screen.getGeofencingItem().getSwitch().isChecked, screen.getGeoTrackingItem().getSwitch().isChecked, screen.getGeoTrackPeriodItem().isEnabled))
        assertEquals("Today", screen.getGeoTrackPeriodItem().txtValue!!.text)
        screen.getGeofencingItem().getSwitch().performClick()
        screen.getGeoTrackingItem().getSwitch().performClick()
        screen.getGeoTrackPeriodItem().performClick()
        // Gives the dialog fragment time to attach, so it is the last child fragment when read on
        // the next line.
        LiveApp.idle(100)
        val dialog = (main.currentFragment()!!.childFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog
        tap(find(dialog.window!!.decorView, "Last week")!!)
        // The choice only takes effect once it is confirmed with the positive button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(LiveApp.await { screen.getGeoTrackPeriodItem().txtValue!!.text == "Last week" })

        main.onBackPressed()
        // The bound of 50 comes from a week of readings, one every 3 hours: 7 × 8 = 56 points,
        // which is over 50.
        assertTrue(LiveApp.await { (main.currentFragment() as? UnitMapFragment)?.let { it.geofencePolygon != null && it.geotrackPolyline.actualPoints.size > 50 } == true })
        // A 5 km circle round the fence's centre (not the unit's position); a week of readings, one every 3 hours.
        val fence = (main.currentFragment() as UnitMapFragment).geofencePolygon!!.bounds
        // Values are rounded to three decimals by round(x·1000)/1000. A latitude span of 0.09° is
        // about 10 km (roughly 111 km per degree), which is the diameter of a 5 km circle.
        assertEquals(listOf(49.195, 16.607, 0.09), listOf(fence.centerLatitude, fence.centerLongitude, fence.latitudeSpan).map { Math.round(it * 1e3) / 1e3 })
        // Reopening the settings reads the state back, so the assertions below check that the
        // chosen values were kept.
        screen = settings(main)
        assertEquals(listOf(true, true), listOf(screen.getGeofencingItem().getSwitch().isChecked, screen.getGeoTrackingItem().getSwitch().isChecked))
        assertEquals("Last week", screen.getGeoTrackPeriodItem().txtValue!!.text)
    }

    /** Once the unit map is closed, its presenter no longer follows the unit's settings. */
    @Test fun closedUnitMapStopsFollowingSettings() {
        val main = LiveApp.loginToMain("pro", "pro-pass") as MainActivity
        // The presenter is reached through the map's view model, so it can still be driven after
        // the screen is gone.
        val presenter = unitMap(main, "0BE7A000-0000-4000-8000-000000000002", "Beta Rental (mobile)").viewModel.unitMapRepository as UnitPresenter
        // Waits until the presenter has published its first state; a period change is only
        // meaningful after that.
        assertTrue(LiveApp.await { presenter.stateSubject.value != null })
        main.onBackPressed()
        assertTrue(LiveApp.await { main.currentFragment() is UnitDetailFragment })
        presenter.setPeriod(TimePeriod.LAST_WEEK)
        // Half a second lets any pending update land before the state is read.
        LiveApp.idle(500)
        assertEquals(TimePeriod.TODAY, presenter.stateSubject.value!!.period)
    }

    /** The map settings are offered neither to a LITE account nor for a static unit (which wins), and say why. */
    @Test fun settingsDisabledForStaticUnitOrLiteAccount() {
        val main = LiveApp.loginToMain("lite", "lite-pass") as MainActivity
        // Each reason serves both as the assertion message and as the text the screen must show.
        // The static unit is checked with a LITE login too, and its own reason must win.
        for ((unit, why) in listOf("0DE17A00-0000-4000-8000-000000000004" to "Not available with a LITE account.",
                "06A33A00-0000-4000-8000-000000000003" to "Not available for a static unit.")) {
            // The GUID doubles as the name, because the title is not checked here.
            unitMap(main, unit, unit)
            val screen = settings(main)
            // The geofencing item itself is checked, while for geotracking it is the switch.
            assertEquals(why, listOf(false, false, false), listOf(screen.getGeofencingItem().isEnabled, screen.getGeoTrackingItem().getSwitch().isEnabled, screen.getGeoTrackPeriodItem().isEnabled))
            assertTrue(why, why in LiveApp.texts(screen.view))
        }
    }
}
