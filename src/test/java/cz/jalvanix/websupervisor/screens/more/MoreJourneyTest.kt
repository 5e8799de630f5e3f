/*
 * Robolectric journeys through the More tab, run against a live app and test server from LiveApp,
 * which is started before and stopped after each test. Each test logs in to Main, opens More
 * through `more`, presses one button of the MoreScreenLayout and then checks both ends: the next
 * started activity and the shared preferences on the device, and the push tokens or request on the
 * server. Stopping the server part-way, after More is already shown, makes only the action under
 * test fail, so its error handling can be checked.
 */
package cz.jalvanix.websupervisor.screens.more

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity
import cz.jalvanix.websupervisor.screens.base.fragment.ProgressDialogFragment
import cz.jalvanix.websupervisor.screens.login.LoginActivity
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor4.R
import app.more.MoreScreenLayout
import android.webkit.WebView
import app.screens2.AboutLayout
import cz.jalvanix.websupervisor.screens.about.AboutFragment
import cz.jalvanix.websupervisor.screens.about.legalnotices.LegalNoticesFragment
import android.graphics.Color
import app.model.ColorPreferences
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.LiveApp

@RunWith(RobolectricTestRunner::class)
class MoreJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    /**
     * Selects More by setting the bottom navigation's selectedItemId, waits until Main's current
     * fragment is a MoreFragment, and idles 200 ms before returning it; `check` rather than an
     * assertion makes a failure here an IllegalStateException, a failed setup rather than a failed
     * expectation.
     */
    private fun more(main: FragmentActivity): MoreFragment {
        (main as MainActivity).layout.bottomNavigation.selectedItemId = R.id.nav_item_more
        check(LiveApp.await { main.currentFragment() is MoreFragment })
        LiveApp.idle(200)
        return main.currentFragment() as MoreFragment
    }

    /** Logout from More unregisters the push token, clears the session and returns to Login. */
    @Test fun logoutReturnsToLogin() {
        val main = LiveApp.loginToMain("pro", "pro-pass")
        (more(main).layout as MoreScreenLayout).logoutButton.performClick()
        // The logout finishes off the click, so the test waits for a recorded activity start;
        // peeking leaves it queued for nextStartedActivity on the next line, which takes it out.
        assertTrue(LiveApp.await { shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Main is finishing as well, not just covered by Login.
        assertTrue(main.isFinishing)
        // The server user "u1" has no push token left after the logout.
        assertEquals(emptyList<String>(), LiveApp.server.pushTokens("u1"))
        // Mode 0 is MODE_PRIVATE; "prefs" is the file the session flag and branding keys live in.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0)
        assertFalse(prefs.getBoolean("logged_in", true))
        // The logo image and primary colour keys are removed too, not only the session flag.
        assertFalse(prefs.contains("imageBase64") || prefs.contains("primary_color"))
    }

    /** A logout that cannot reach the server hides its progress, shows an error and stays on More. */
    @Test fun failedLogoutShowsError() {
        val main = LiveApp.loginToMain("pro", "pro-pass")
        val fragment = more(main)
        // Stopped after More is shown, so only the logout request can fail.
        LiveApp.server.stop()
        (fragment.layout as MoreScreenLayout).logoutButton.performClick()
        // The error text comes from the string resource, so the search through the window's views
        // matches whatever the app shows for it.
        val error = main.getString(R.string.general_general_error)
        assertTrue(LiveApp.await { LiveApp.find(main.window.decorView, error) != null })
        // The progress dialog is found by its class name as tag in the fragment's child manager;
        // null means it was removed after the failure.
        assertTrue(fragment.childFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.name) == null)
        assertTrue(shadowOf(main).peekNextStartedActivity() == null)
    }

    /** Web opens the portal with a temporary token; the customer's colour and logo show. */
    @Test fun webOpensPortalAndBrandingShows() {
        val main = LiveApp.loginToMain("pro", "pro-pass")
        val layout = more(main).layout as MoreScreenLayout
        // The logo is set after loading, so the test waits until the view holds a BitmapDrawable.
        assertTrue(LiveApp.await { layout.logoView.drawable is BitmapDrawable })
        // The customer colour is the ColorDrawable background of the logo view's parent.
        assertEquals(0xff0a5c8a.toInt(), ((layout.logoView.parent as android.view.View).background as ColorDrawable).color)
        // The other colours: a named template, a template given as hex, and a named one that differs from the default.
        val colors = GlobalContext.get().get<ColorPreferences>()
        assertEquals(listOf(Color.WHITE, 0xfff29100.toInt(), Color.BLACK),
            listOf(colors.primaryTextColor, colors.secondaryColor, colors.secondaryTextColor))
        // `web` returns the started intent's action and data URL.
        val (action, url) = web(main, layout)
        assertEquals(Intent.ACTION_VIEW, action)
        // Regex.escape keeps the dots and slashes of the server address literal; the token part
        // must be "lt-" and digits, and the URL is the failure message.
        assertTrue(url, url.matches(Regex(Regex.escape(LiveApp.server.url()) + "\\?lt=lt-\\d+")))
    }

    /** Without a temporary token (server unreachable) Web opens the server's own address. */
    @Test fun webFallsBackToServerAddress() {
        val main = LiveApp.loginToMain("pro", "pro-pass")
        val layout = more(main).layout as MoreScreenLayout
        // The address is read while the server still runs and compared after it stops.
        val address = LiveApp.server.url()
        LiveApp.server.stop()
        assertEquals(Intent.ACTION_VIEW to address, web(main, layout))
    }

    /**
     * Clicks Web, waits for a started activity and takes it off the queue with
     * nextStartedActivity; the `!!` on dataString fails the test if the intent carries no URL.
     */
    private fun web(main: FragmentActivity, layout: MoreScreenLayout): Pair<String?, String> {
        layout.webButton.performClick()
        assertTrue(LiveApp.await { shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        return intent.action to intent.dataString!!
    }

    /** About shows the version and the user's data; its licences row opens the legal notices page. */
    @Test fun aboutShowsVersionUserAndLegalNotices() {
        val main = LiveApp.loginToMain("pro", "pro-pass")
        (more(main).layout as MoreScreenLayout).aboutButton.performClick()
        assertTrue(LiveApp.await { main.currentFragment() is AboutFragment })
        val about = main.currentFragment() as AboutFragment
        val layout = about.layout as AboutLayout
        // The user's name shows later, so this row is awaited, while the version and level rows
        // below are read at once.
        assertTrue(LiveApp.await { layout.userRow.getTxtValue().text == "Petra Pro" })
        assertEquals("2.8.0", layout.versionRow.getTxtValue().text)
        assertEquals("Pro", layout.levelRow.getTxtValue().text)
        layout.licensesView.performClick()
        assertTrue(LiveApp.await { main.currentFragment() is LegalNoticesFragment })
        // Depth-first search that returns the first WebView in the tree, or null.
        fun find(v: android.view.View): WebView? = v as? WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val webView = find(main.currentFragment()!!.requireView())!!
        // The shadow only records which URL was loaded, so the asset itself is opened and read on
        // the next line to prove it exists and has a body.
        assertEquals("file:///android_asset/legal_notice.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(main.assets.open("legal_notice.html").reader().readText().contains("<body>"))
    }
}
