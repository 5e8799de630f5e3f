/*
 * Setpoint editing journeys, started from the detail screen of unit ALPHA as
 * DetailScreens.openAlpha opens it. `edit` checks that a row's edit icon is enabled, clicks it and
 * settles until a SetpointsFragment shows "Original value"; `input` finds the first EditText on
 * that screen. Tests then type a value, watch the save button and the range error, and read the
 * stored value back from the server.
 */
package cz.jalvanix.websupervisor.screens.setpoint

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment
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
import support.DetailScreens.ALPHA
import support.DetailScreens.editIcon
import support.DetailScreens.openAlpha
import support.DetailScreens.settle
import support.DetailScreens.sv
import support.LiveApp

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class SetpointJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    private fun edit(main: MainActivity, row: String): SetpointsFragment {
        // performClick runs the listener even on a disabled view, so the enabled state has to be
        // asserted separately.
        assertTrue(editIcon(main, row).isEnabled)
        editIcon(main, row).performClick()
        assertTrue(settle { main.currentFragment() is SetpointsFragment && find(main.currentFragment()!!.requireView(), "Original value") != null })
        return main.currentFragment() as SetpointsFragment
    }

    private fun input(screen: SetpointsFragment): EditText {
        // Depth-first search returning the first EditText; the `!!` below fails the test if the
        // screen has none.
        fun walk(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(screen.requireView())!!
    }

    /** A number outside its limits is refused; one inside is saved to the server and the screen closes. */
    @Test fun numberSetpointIsCheckedAndSaved() {
        val main = openAlpha()
        val screen = edit(main, "Nominal power")
        val texts = { LiveApp.texts(screen.requireView()) }
        // The screen shows limits 10 and 500, a custom range of 11..499 and the current 200 kW.
        assertTrue(texts().containsAll(listOf("Nominal power [kW]", "Low limit (10)", "Custom value (11..499)", "High limit (500)", "10..500", "200 kW")))
        tap(find(screen.requireView(), "Custom value (11..499)")!!)
        val save = screen.layout!!.saveButton!!
        // 600 is above the high limit of 500, so the range error shows and Save is disabled; 250
        // lies in 11..499 and clears both.
        input(screen).setText("600")
        assertTrue(settle { "The value is out of range." in texts() && !save.isEnabled })
        input(screen).setText("250")
        assertTrue(settle { "The value is out of range." !in texts() && save.isEnabled })
        save.performClick()
        assertTrue(settle { main.currentFragment() is UnitDetailFragment })
        // The server stores the number under "nv"; it is compared as a Double with zero tolerance.
        assertEquals(250.0, (LiveApp.server.value(ALPHA, "A0000005-0000-4000-8000-000000000005")["nv"] as Number).toDouble(), 0.0)
    }

    /** A free-text value is typed and saved as text. */
    @Test fun textSetpointIsSaved() {
        val main = openAlpha()
        val screen = edit(main, "Note")
        input(screen).setText("Oil changed")
        assertTrue(settle { screen.layout!!.saveButton!!.isEnabled })
        screen.layout!!.saveButton!!.performClick()
        // sv reads the text the server holds for this setpoint id.
        assertTrue(settle { sv("A0000004-0000-4000-8000-000000000004") == "Oil changed" })
    }

    /** Without the setpoint permission the edit icons are shown but cannot be used. */
    @Test fun editNeedsThePermission() {
        // The lite account lacks the setpoint right: its icons stay visible but disabled.
        val main = openAlpha("lite", "lite-pass")
        assertFalse(editIcon(main, "Nominal power").isEnabled)
        assertEquals(View.VISIBLE, editIcon(main, "Note").visibility)
        assertFalse(editIcon(main, "Note").isEnabled)
    }
}
