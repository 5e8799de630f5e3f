/*
 * Sends unit commands through the confirm dialog and checks each effect on the test server's
 * stored values. The shared command() taps a control, waits for the dialog to appear as a child
 * fragment, answers it, and then waits until the named server value's text contains the expected
 * fragment. One test uses the control screen reached from "Controller mode" and counts set/values
 * requests to prove that Cancel sends nothing. The other test uses the detail screen's own control
 * rows, including the horn reset button.
 */
package cz.jalvanix.websupervisor.screens.control

import android.view.View
import android.view.ViewGroup
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment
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
import support.DetailScreens.confirm
import support.DetailScreens.openAlpha
import support.DetailScreens.settle
import support.DetailScreens.sv
import support.LiveApp

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ControlJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    /**
     * These are server value guids that sv() reads to see each command's effect.
     */
    private val engine = "BB2D1ADE-740E-488d-853B-6BA970D52E27"
    private val modes = "49424e2b-1009-471c-b8e3-3e84e9c16159"
    private val mcb = "5bbc94e2-2497-4d2b-a3e6-1c798d0b6430"

    /** Taps [view], answers the confirm dialog and waits until the server's [valueGuid] holds [expected]. */
    private fun command(main: MainActivity, view: View, yes: Boolean, valueGuid: String, expected: String) {
        // A disabled control would swallow the tap, so it is rejected before any dialog is
        // awaited.
        assertTrue(view.isEnabled)
        tap(view)
        // confirm() needs the dialog already attached as a child fragment of the current screen.
        assertTrue(settle { main.currentFragment()!!.childFragmentManager.fragments.isNotEmpty() })
        confirm(main, yes)
        // sv() is turned into a string because structured values such as the mode's CurrState
        // object are matched as text; expected doubles as the failure message.
        assertTrue(expected, settle { sv(valueGuid).toString().contains(expected) })
    }

    /** The control row's screen sends stop, mode and breaker after Yes; Cancel sends nothing. */
    @Test fun controlScreenCommandsGoThroughTheConfirmDialog() {
        val main = openAlpha()
        tap(find(main.currentFragment()!!.requireView(), "Controller mode")!!)
        assertTrue(settle { main.currentFragment() is ControlFragment && find(main.currentFragment()!!.requireView(), "MAN") != null })
        val screen = (main.currentFragment() as ControlFragment).layout!!
        val before = LiveApp.server.requestCount("set/values")
        // Cancelling Start must leave the engine at its starting "Running" state.
        command(main, screen.btnStart, false, engine, "Running")
        command(main, screen.btnStop, true, engine, "Ready")
        // Cancel plus Yes give before + 1, because only Stop reached set/values.
        assertEquals(before + 1, LiveApp.server.requestCount("set/values"))
        // Choosing MAN sets the mode's CurrState to index 1 "MAN".
        command(main, find(screen.view, "MAN")!!, true, modes, "\"CurrState\":{\"Index\":1,\"State\":\"MAN\"}")
        // The first child of the breaker layout is the MCB row, and its "I/O" button opens the
        // breaker.
        command(main, find(screen.layoutBreakers!!.getChildAt(0), "I/O")!!, true, mcb, "\"CurrState\":\"Open\"")
    }

    /** The same commands from the detail's own control rows (the template's screen Control), and its user button. */
    @Test fun detailControlRowsGoThroughTheConfirmDialog() {
        val main = openAlpha()
        tap(find(main.currentFragment()!!.requireView(), "Control")!!)
        // The screen id and the "Horn reset" text are checked together, so the commands run only
        // after the template's control rows are laid out.
        assertTrue(settle { (main.currentFragment() as UnitDetailFragment).navArgs.screenId == "t6" && find(main.currentFragment()!!.requireView(), "Horn reset") != null })
        val screen = main.currentFragment()!!.requireView()
        // "O" goes first because the engine starts as "Running"; if "I" went first, its settle
        // would pass before any command took effect.
        command(main, find(screen, "O")!!, true, engine, "Ready")
        command(main, find(screen, "I")!!, true, engine, "Running")
        command(main, find(screen, "TEST")!!, true, modes, "\"CurrState\":{\"Index\":3,\"State\":\"TEST\"}")
        // Finding the "MCB" label's parent row and then its "I/O" button picks the breaker's own
        // button and no other "I/O" on the screen.
        command(main, find(find(screen, "MCB")!!.parent as ViewGroup, "I/O")!!, true, mcb, "\"CurrState\":\"Open\"")
        command(main, find(screen, "Horn reset")!!, true, "ED29A083-3872-4262-A564-101020405C17", "HornReset")
    }
}
