/*
 * Logs in, switches the bottom navigation to the dashboard, and checks it against the test
 * server's units. Cells are read as a label followed directly by its count in the window's text
 * order. The test also switches the service-time chip and pulls to refresh after changing one
 * server value. Tapping a cell must open the units list holding exactly that cell's units.
 */
package cz.jalvanix.websupervisor.screens.dashboard

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor.screens.units.UnitsFragment
import cz.jalvanix.websupervisor4.R
import org.junit.After
import org.junit.Assert.assertEquals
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
class DashboardJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    /**
     * True when seq occurs as consecutive entries of the texts; for example ("Online", "111")
     * matches [.., "Online", "111", ..]. seq must not be empty, because windowed rejects size 0.
     */
    private fun shows(root: View, vararg seq: String) = LiveApp.texts(root).windowed(seq.size).any { it == seq.toList() }

    /** The cells count the server's units per state, a chip picks the service-time rows, pulling reloads. */
    @Test fun dashboardShowsCellsFiltersAndReloads() {
        val main = LiveApp.loginToMain("pro", "pro-pass") as MainActivity
        // Setting selectedItemId runs the navigation's selection listener, so the dashboard opens
        // as it would after a tap.
        main.layout.bottomNavigation.selectedItemId = R.id.nav_item_dashboard
        val root = main.window.decorView
        // Only the first cell is awaited, and the cells after it are checked at once; each cell's
        // list is its failure message.
        assertTrue(LiveApp.await { shows(root, "Online", "111") })
        for (cell in listOf(listOf("Total", "124"), listOf("Offline", "13"), listOf("Shutdown", "13"),
                listOf("Warning", "13"), listOf("ECU", "12"), listOf("Alarm", "0"))) assertTrue(cell.toString(), shows(root, *cell.toTypedArray()))
        // Under 24 h is chosen first: every unit's SD service time (-5 h); the 24-300 h chip shows service time 1 (120 h).
        assertTrue(shows(root, "Alpha Genset & Mains", "-5 h", "Service time SD"))
        // The chip is matched by the prefix of its label, not the full text.
        find(root, "24 to 300 h", prefix = true)!!.performClick()
        assertTrue(LiveApp.await { shows(root, "Alpha Genset & Mains", "120 h", "Service time 1") })
        assertTrue(LiveApp.texts(root).none { it == "Service time SD" })

        // The server's stored map for the second unit is edited in place, so only the next load
        // sees its state as "Shutdown".
        LiveApp.server.value("0BE7A000-0000-4000-8000-000000000002", "67FFAE7E-A514-427E-9E5E-C898E3C81572")!!["sv"] = "Shutdown"
        // Walks up the parent chain from the "Online" label to the nearest SwipeRefreshLayout that
        // wraps the dashboard.
        val swipe = find(root, "Online")!!.let { var v: View = it; while (v !is SwipeRefreshLayout) v = v.parent as View; v }
        // The listener sits in a private field with no getter, so reflection fetches it and
        // onRefresh reloads as a swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // One more unit is in Shutdown after the reload, so the count goes from 13 to 14.
        assertTrue(LiveApp.await { shows(root, "Shutdown", "14") })
    }

    /** Tapping a cell lists the units in that cell's states. */
    @Test fun cellListsItsUnits() {
        val main = LiveApp.loginToMain("pro", "pro-pass") as MainActivity
        main.layout.bottomNavigation.selectedItemId = R.id.nav_item_dashboard
        val root = main.window.decorView
        assertTrue(LiveApp.await { shows(root, "Shutdown", "13") })
        tap(find(root, "Shutdown")!!)
        // 5..115 step 10 gives 5, 15, …, 115, which is twelve names from "Fleet Genset 005" to
        // "Fleet Genset 115"; with "Gamma Pump Station" that makes 13, the Shutdown cell's count.
        val shutdown = (5..115 step 10).map { "Fleet Genset %03d".format(it) } + "Gamma Pump Station"
        assertTrue(LiveApp.await { main.currentFragment() is UnitsFragment && LiveApp.texts(root).containsAll(shutdown) })
        // Each listed unit shows one "Power:" text, so 13 of them means the list holds those units
        // and no others.
        assertEquals(13, LiveApp.texts(root).count { it.startsWith("Power:") })
    }
}
