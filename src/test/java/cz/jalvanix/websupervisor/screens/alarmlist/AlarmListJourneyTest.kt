/*
 * Drives the running app with its test server from a unit's detail screen to that unit's alarm
 * list. The first test reads the list's row texts, presses fault reset, and waits for the server's
 * stored values to change. It then fires the pull-to-refresh listener and checks that the list
 * reloads without the alarm. The second test logs in a read-only user and checks that the reset
 * button is dimmed and disabled.
 */
package cz.jalvanix.websupervisor.screens.alarmlist

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.LiveApp.find
import support.LiveApp.tap
import support.DetailScreens.openAlpha
import support.DetailScreens.settle
import support.DetailScreens.sv
import support.LiveApp

/**
 * The tall 2000dp screen lets the RecyclerView lay out every row, so texts() sees the whole list
 * rather than only the rows that fit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class AlarmListJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    private val alarmList = "A0000006-0000-4000-8000-000000000006"
    /**
     * Returns the texts of the recycler's laid-out views in display order, so whole-list equality
     * checks row order too.
     */
    private fun rows(f: AlarmListFragment) = LiveApp.texts(f.layout!!.listLayout!!.recyclerView)

    /** The alarm row lists the unit's alarms under their counts; fault reset clears them on the server, and a pull shows none. */
    @Test fun faultResetClearsTheUnitsAlarms() {
        val main = openAlpha()
        tap(find(main.currentFragment()!!.requireView(), "Alarm list")!!)
        assertTrue(settle { main.currentFragment() is AlarmListFragment })
        val alarms = main.currentFragment() as AlarmListFragment
        assertTrue(settle { rows(alarms) == listOf("Alarms", "1 / *1 / ∑2", "Wrn Fuel level low", "FC: 102") })

        val fab = alarms.layout!!.fabReset
        assertTrue(fab.isEnabled)
        // performClick fires the button's listener directly, without the touch path used by tap.
        fab.performClick()
        // Reset is judged on the server: the alarm-list value becomes "[]" and the state value
        // reads "No Alarm".
        assertTrue(settle { sv(alarmList) == "[]" })
        assertEquals("No Alarm", sv("67FFAE7E-A514-427E-9E5E-C898E3C81572"))

        val swipe = alarms.layout!!.listLayout!!.swipeRefreshLayout
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection fetches it and onRefresh is called as a finished swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Both conditions sit in one settle, because the alarm row disappears and the zero counts
        // appear only after the reload completes.
        assertTrue(settle { "Wrn Fuel level low" !in rows(alarms) && "0 / *0 / ∑0" in rows(alarms) })
    }

    /** A user who may only read the unit gets a dimmed, disabled fault reset. */
    @Test fun faultResetNeedsThePermission() {
        val main = openAlpha("lite", "lite-pass")
        tap(find(main.currentFragment()!!.requireView(), "Alarm list")!!)
        assertTrue(settle { main.currentFragment() is AlarmListFragment })
        val alarms = main.currentFragment() as AlarmListFragment
        // The alpha is compared as an exact float; 0.4f is the dimmed state expected for a user
        // without reset rights.
        assertTrue(settle { "Wrn Fuel level low" in rows(alarms) && alarms.layout!!.fabReset.alpha == 0.4f })
        assertFalse(alarms.layout!!.fabReset.isEnabled)
    }
}
