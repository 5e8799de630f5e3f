/*
 * Journeys through the Settings screen, reached from More after logging in as "pro" or another
 * user whose password is the name plus "-pass". Choices are made in dialog fragments of the
 * SettingsFragment's child manager: `dialog` waits for a tag and returns that dialog's window
 * decor view, `row` finds the row whose TextView shows a given string, `pick` clicks it and
 * `checked` reads its radio button. Tests then check what the server received, what is stored in
 * shared preferences, and whether Main is kept or recreated, with stopped-server variants for the
 * failure paths.
 */
package cz.jalvanix.websupervisor.screens.settings

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.model.Resource
import app.settings.SettingsScreenUi
import cz.jalvanix.websupervisor.screens.base.fragment.ProgressDialogFragment
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor.screens.more.MoreFragment
import cz.jalvanix.websupervisor4.R
import app.more.MoreScreenLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.LiveApp

@RunWith(RobolectricTestRunner::class)
class SettingsJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    /**
     * The password is built from the user name, so "lite" logs in with "lite-pass".
     */
    private fun settings(user: String = "pro"): Pair<MainActivity, SettingsFragment> {
        val main = LiveApp.loginToMain(user, "$user-pass") as MainActivity
        main.layout.bottomNavigation.selectedItemId = R.id.nav_item_more
        check(LiveApp.await { main.currentFragment() is MoreFragment })
        LiveApp.idle(100)
        ((main.currentFragment() as MoreFragment).layout as MoreScreenLayout).settingsButton.performClick()
        check(LiveApp.await { main.currentFragment() is SettingsFragment })
        LiveApp.idle(100)
        return main to main.currentFragment() as SettingsFragment
    }

    /**
     * Dialog views sit in their own window, not in Main's view tree, so the search starts from the
     * dialog window's decor view.
     */
    private fun dialog(fragment: SettingsFragment, tag: String): View {
        check(LiveApp.await { fragment.childFragmentManager.findFragmentByTag(tag) != null })
        return (fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView
    }

    /** The row of the open dialog [tag] that shows [title]. */
    private fun row(fragment: SettingsFragment, tag: String, title: Int): ViewGroup {
        // The title is resolved through the fragment so it matches the string the dialog shows,
        // compared exactly.
        val text = fragment.getString(title)
        fun find(v: View): View? = if (v is TextView && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The row is the parent of the matching TextView; the `!!` fails the test if no text
        // matches.
        return find(dialog(fragment, tag))!!.parent as ViewGroup
    }

    private fun pick(fragment: SettingsFragment, tag: String, title: Int) = row(fragment, tag, title).performClick()

    /**
     * Assumes the row's first child is its RadioButton; any other layout fails the cast.
     */
    private fun checked(row: ViewGroup) = (row.getChildAt(0) as RadioButton).isChecked

    /** The home tab chosen in Settings is kept and opened at the next start. */
    @Test fun homeTabKeptForNextStart() {
        val (_, fragment) = settings()
        (fragment.layout as SettingsScreenUi).homeSettings.performClick()
        // The home screen dialog uses the tag "dialog".
        pick(fragment, "dialog", R.string.tabbar_map)
        LiveApp.idle(200)
        // A second MainActivity is launched directly, without logging in again, and must open on
        // the stored Map tab.
        val next = LiveApp.launch(MainActivity::class.java)
        assertTrue(LiveApp.await { next.layout.bottomNavigation.selectedItemId == R.id.nav_item_map })
    }

    /** The home tab and the notifications choice are kept per login: after logout and login they come back. */
    @Test fun choicesComeBackAfterNextLogin() {
        val (main, fragment) = settings()
        val ui = fragment.layout as SettingsScreenUi
        ui.getNotificationsSettings().getSwitch().performClick()
        // Notifications are turned off and confirmed on the server before logging out, so the
        // empty token list after the new login shows the choice was kept.
        assertTrue(LiveApp.await { LiveApp.server.pushTokens("u1").isEmpty() })
        ui.homeSettings.performClick()
        pick(fragment, "dialog", R.string.tabbar_map)
        // Back returns from Settings to More, where the logout button is.
        main.onBackPressed()
        check(LiveApp.await { main.currentFragment() is MoreFragment })
        ((main.currentFragment() as MoreFragment).layout as MoreScreenLayout).logoutButton.performClick()
        // nextStartedActivity also takes the Login intent off the queue.
        check(LiveApp.await { shadowOf(main).nextStartedActivity != null })
        val next = LiveApp.loginToMain("pro", "pro-pass") as MainActivity
        assertTrue(LiveApp.await { next.layout.bottomNavigation.selectedItemId == R.id.nav_item_map })
        assertEquals(emptyList<String>(), LiveApp.server.pushTokens("u1"))
    }

    /** Without the Dashboard right the dashboard is not offered as home screen. */
    @Test fun homeChoiceFollowsDashboardRight() {
        val (_, fragment) = settings("lite")
        (fragment.layout as SettingsScreenUi).homeSettings.performClick()
        // Only the title and two choices: no Dashboard entry for the lite user.
        assertEquals(listOf("Home screen", "Units", "Map"), LiveApp.texts(dialog(fragment, "dialog")))
        // With nothing stored, Units is the checked home choice.
        assertTrue(checked(row(fragment, "dialog", R.string.tabbar_units)))
    }

    /** A language choice is sent to the server, kept, and the screen is recreated in it. */
    @Test fun languageSentAndScreenRecreated() {
        val (main, fragment) = settings()
        (fragment.layout as SettingsScreenUi).languageSettings.performClick()
        // The language dialog is tagged with its class name; English is checked at first.
        assertTrue(checked(row(fragment, LanguagesDialog::class.java.name, R.string.settings_english)))
        // The success is signalled once the language is switched.
        var atSuccess: String? = null
        // Subscribed before the pick, this records the stored language at the moment success
        // arrives, showing the switch happens before the success is signalled.
        fragment.getViewModel().languageResult.subscribe { if (it is Resource.Loaded) atSuccess = main.getSharedPreferences("lang", 0).getString("language", null) }
        pick(fragment, LanguagesDialog::class.java.name, R.string.settings_czech)
        // Main is destroyed as it is recreated in the new language.
        assertTrue(LiveApp.await { main.isDestroyed })
        // Exactly one edit/user request reaches the server.
        assertEquals(1, LiveApp.server.requestCount("edit/user"))
        assertEquals(listOf("cs", "cs"), listOf(atSuccess, main.getSharedPreferences("lang", 0).getString("language", null)))
    }

    /** A language change the server does not take keeps the language and the screen. */
    @Test fun languageFailureKeepsScreen() {
        val (main, fragment) = settings()
        // Stopped before the dialog opens, so the language request fails.
        LiveApp.server.stop()
        (fragment.layout as SettingsScreenUi).languageSettings.performClick()
        pick(fragment, LanguagesDialog::class.java.name, R.string.settings_czech)
        assertTrue(LiveApp.await { fragment.getViewModel().languageResult.value is Resource.Failed })
        // After 300 ms more, Main must still not have been recreated.
        LiveApp.idle(300)
        assertFalse(main.isDestroyed)
        // The default "en" means both a missing key and a kept "en" pass.
        assertEquals("en", main.getSharedPreferences("lang", 0).getString("language", "en"))
    }

    /** The notifications switch unregisters and registers the push token; a failure turns it back. */
    @Test fun notificationsSwitch() {
        val (_, fragment) = settings()
        val switch = (fragment.layout as SettingsScreenUi).getNotificationsSettings().getSwitch()
        // The switch starts on.
        assertTrue(switch.isChecked)
        switch.performClick()
        assertTrue(LiveApp.await { LiveApp.server.pushTokens("u1").isEmpty() })
        // The default true makes a missing key fail, so false must really be stored.
        assertTrue(LiveApp.await { !fragment.requireContext().getSharedPreferences("prefs", 0).getBoolean("notifications_enabled", true) })
        switch.performClick()
        // Switching on again registers LiveApp.PUSH_TOKEN as the only token.
        assertTrue(LiveApp.await { LiveApp.server.pushTokens("u1") == listOf(LiveApp.PUSH_TOKEN) })
        // The progress shown during the update goes away with the result.
        assertTrue(LiveApp.await { fragment.childFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.name) == null })
        assertTrue(switch.isChecked)
        LiveApp.server.stop()
        switch.performClick()
        // After the failed request the switch is back on and the result is Failed.
        assertTrue(LiveApp.await { switch.isChecked && fragment.getViewModel().notificationResult.value is Resource.Failed })
        LiveApp.idle(300)
        // It is still on after another 300 ms, so it does not flip again later.
        assertTrue(switch.isChecked)
        assertTrue(fragment.childFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.name) == null)
    }
}
