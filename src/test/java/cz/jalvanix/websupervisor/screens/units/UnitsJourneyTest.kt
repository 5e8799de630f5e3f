package cz.jalvanix.websupervisor.screens.units

import android.view.View
import androidx.fragment.app.DialogFragment
import app.groups.ui.GroupListScreen
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor4.R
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
class UnitsJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    /** The names on the list's rows, top down (each row shows a name, then its value or unit count). */
    private fun rows(screen: GroupListScreen) = LiveApp.texts(screen.listLayout.recyclerView).chunked(2).map { it[0] }

    /** Opens [icon]'s dialog, taps [choices] in it, then (if given) its [button]. */
    private fun dialog(units: UnitsFragment, icon: View, vararg choices: String, button: String? = null) {
        icon.performClick()
        LiveApp.idle(100)
        val dlg = (units.childFragmentManager.fragments.last() as DialogFragment).dialog!!.window!!.decorView
        for (c in choices) tap(find(dlg, c)!!)
        button?.let { tap(find(dlg, it)!!) }
    }

    /** The unit list searches by name, filters by alarm type and view mode, sorts, and tells an empty result. */
    @Test fun unitListSearchesFiltersAndSorts() {
        val main = LiveApp.loginToMain("pro", "pro-pass") as MainActivity
        main.layout.bottomNavigation.selectedItemId = R.id.nav_item_units
        val shutdown = (5..115 step 10).map { "Fleet Genset %03d".format(it) }
        assertTrue(LiveApp.await { (main.currentFragment() as UnitsFragment).let { rows(it.layout as GroupListScreen).take(3) == shutdown.take(3) } })
        val units = main.currentFragment() as UnitsFragment
        val screen = units.layout as GroupListScreen

        // By name, most severe first: shutdown, ECU, no communication, online, and the group holding 001-003.
        screen.searchView.setText("fleet genset 00")
        assertTrue(LiveApp.await { rows(screen) == listOf(5, 9, 7, 4, 6, 8).map { "Fleet Genset %03d".format(it) } + "North region" })
        screen.searchView.setText("zzz")
        assertTrue(LiveApp.await { LiveApp.texts(screen.view).contains("No units") })
        screen.searchView.setText("")

        for ((order, top) in listOf("Name Z to A" to listOf("Rental", "Pump site", "North region"),
                "Name A to Z" to listOf("Fleet Genset 004", "Fleet Genset 005", "Fleet Genset 006"),
                "Alarm status" to shutdown.take(3))) {
            dialog(units, screen.imgSort, order)
            assertTrue(order, LiveApp.await { rows(screen).take(3) == top })
        }

        // Shutdown units, and the group holding Gamma; a search finding none of them says so.
        dialog(units, screen.imgFilter, "Shutdown", button = "Apply")
        assertTrue(LiveApp.await { rows(screen) == shutdown + "Pump site" })
        screen.searchView.setText("zzz")
        assertTrue(LiveApp.await { LiveApp.texts(screen.view).contains("No units match the filters") })
        screen.searchView.setText("")

        dialog(units, screen.imgFilter, "Shutdown", "Just groups", button = "Apply")
        assertTrue(LiveApp.await { rows(screen) == listOf("Pump site", "North region", "Rental") })
        dialog(units, screen.imgFilter, "All units", button = "Apply")
        assertTrue(LiveApp.await { screen.listLayout.recyclerView.adapter!!.itemCount == 124 && "Gamma Pump Station" in rows(screen) })
    }

    /** A group row lists that group's units. */
    @Test fun groupRowListsItsUnits() {
        val main = LiveApp.loginToMain("pro", "pro-pass") as MainActivity
        main.layout.bottomNavigation.selectedItemId = R.id.nav_item_units
        assertTrue(LiveApp.await { (main.currentFragment() as UnitsFragment).let { rows(it.layout as GroupListScreen).isNotEmpty() } })
        val list = main.currentFragment() as UnitsFragment
        (list.layout as GroupListScreen).searchView.setText("north")
        assertTrue(LiveApp.await { rows(list.layout as GroupListScreen) == listOf("North region") })
        tap(find((list.layout as GroupListScreen).listLayout.recyclerView, "North region")!!)
        // The list's selection is shared: the group screen starts with the same search text.
        assertTrue(LiveApp.await { (main.currentFragment() as UnitsFragment) !== list })
        val group = (main.currentFragment() as UnitsFragment).layout as GroupListScreen
        group.searchView.setText("")
        assertTrue(LiveApp.await { rows(group) == listOf("Alpha Genset & Mains", "Fleet Genset 002", "Delta Light Tower", "Fleet Genset 001", "Fleet Genset 003") })
        assertTrue("North region (5 units)" in LiveApp.texts(main.window.decorView))
    }
}
