/*
 * Drives the unit detail screen through the running app. openAlpha logs in and walks Units to the
 * Alpha unit, and the test then compares the texts visible in the detail's recycler view with the
 * expected rows. Folding is driven from the toolbar menu and by tapping a table header, and each
 * check is polled with settle so the debounced list has time to redraw. setUp starts the server
 * and points the app at it, so it must run before any screen opens.
 */
package cz.jalvanix.websupervisor.screens.unitdetail

import android.widget.TextView
import cz.jalvanix.websupervisor4.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import support.LiveApp

/**
 * The 2000dp height gives the recycler view room to bind every row at once, so texts sees the
 * whole list rather than only the first screenful.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class UnitDetailJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    /**
     * The !! fails the test at once if the fragment's view has no toolbar_title.
     */
    private fun title(f: UnitDetailFragment) = f.requireView().findViewById<TextView>(R.id.toolbar_title)!!.text.toString()
    /**
     * These label/value pairs sit under the Engine header: all of them showing means the table is
     * expanded, and none showing means it is folded.
     */
    private val engineRows = listOf("Engine speed", "1500 RPM", "Fuel level", "76.5 %", "Nominal power", "200 kW")

    /** A unit row opens the template's rows with the unit's values; collapse all, expand all and a table header fold the table. */
    @Test fun unitDetailShowsTemplateRowsAndFoldsTables() {
        val main = openAlpha()
        val detail = main.currentFragment() as UnitDetailFragment
        // A lambda, so each call re-reads the views the list currently holds.
        val texts = { LiveApp.texts(detail.layout!!.listLayout.recyclerView) }
        assertEquals("Alpha Genset & Mains", title(detail))
        assertEquals(listOf("Power", "182 kW", "Alarm list", "Controller mode", "Position", "Engine") + engineRows +
                listOf("Control", "Note", "Timer", "Off"), texts())

        val menu = detail.findToolbar()!!.menu
        menu.performIdentifierAction(R.id.menu_collapse_all, 0)
        // Timer must still show, so collapse all folds only the table rows and leaves the rows
        // after the table in place.
        assertTrue(settle { texts().none { it in engineRows } && "Timer" in texts() })
        menu.performIdentifierAction(R.id.menu_expand_all, 0)
        assertTrue(settle { texts().containsAll(engineRows) })
        // tap climbs from the header's text view to the nearest clickable ancestor.
        tap(find(detail.requireView(), "Engine")!!)
        assertTrue(settle { texts().none { it in engineRows } })
        tap(find(detail.requireView(), "Engine")!!)
        assertTrue(settle { texts().containsAll(engineRows) })

        // A screen row opens that screen's rows, titled with the row; back shows the unit again, with its title.
        tap(find(detail.requireView(), "Control")!!)
        // An identity check, because the screen that opens is also a UnitDetailFragment, so a type
        // check could not tell the two apart.
        assertTrue(settle { main.currentFragment() !== detail })
        val screen = main.currentFragment() as UnitDetailFragment
        assertTrue(settle { title(screen) == "Control" && LiveApp.texts(screen.layout!!.listLayout.recyclerView).take(4) == listOf("OFF", "MAN", "AUT", "TEST") })
        main.onBackPressed()
        // Back must return the very same fragment instance (===), with its own title restored.
        assertTrue(settle { main.currentFragment() === detail && title(detail) == "Alpha Genset & Mains" })
    }
}
