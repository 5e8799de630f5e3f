package cz.jalvanix.websupervisor.screens.login

import android.app.Activity
import android.view.View
import app.home.MainView
import app.home.TabItem
import app.settings2.UserRightDao
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor.screens.router.RouterActivity
import cz.jalvanix.websupervisor.screens.sync.SyncActivity
import cz.jalvanix.websupervisor.screens.units.UnitsFragment
import cz.jalvanix.websupervisor4.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import support.LiveApp

@RunWith(RobolectricTestRunner::class)
class SyncJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    private fun started(activity: Activity) = LiveApp.await { Shadows.shadowOf(activity).peekNextStartedActivity() != null }

    /** Logs [user] in through Login and lets Sync finish, without opening Main. */
    private fun logIn(user: String, password: String) {
        val login = routedLogin()
        LiveApp.typeLogin(login, user, password)
        check(started(login))
        val sync: Activity = LiveApp.follow(login)
        check(started(sync))
        Shadows.shadowOf(sync).nextStartedActivity
    }

    /** The launcher opens Sync for a logged-in user while the server cannot be reached: the error panel shows. */
    private fun failedSync(): SyncActivity {
        logIn("pro", "pro-pass")
        prefs().edit().putString("server", "http://127.0.0.1:9/").commit()
        val sync: SyncActivity = LiveApp.follow(LiveApp.launch(RouterActivity::class.java))
        assertTrue(LiveApp.await { sync.layout.errorLayout.visibility == View.VISIBLE })
        assertEquals(listOf("Synchronization failed", "Try again", "Log out"), LiveApp.texts(sync.layout.errorLayout))
        prefs().edit().putString("server", LiveApp.server.url()).commit()
        return sync
    }

    /** A failed sync offers Try again, which syncs again and opens Main once the server answers. */
    @Test fun tryAgainAfterFailedSyncOpensMain() {
        val sync = failedSync()
        sync.layout.btnTryAgain.performClick()
        assertTrue(started(sync))
        assertTrue(LiveApp.follow<Activity>(sync) is MainActivity)
    }

    /** Log out on the failed sync, inside the window, returns to Login with the session ended here and on the server. */
    @Test fun logOutFromSyncReturnsToLogin() {
        val sync = failedSync()
        val logouts = LiveApp.server.requestCount("logout")
        val logout = LiveApp.find(sync.window.decorView, "Log out")!!
        val at = IntArray(2).also { logout.getLocationInWindow(it) }
        assertTrue(at[0] >= 0 && at[0] + logout.width <= sync.window.decorView.width)
        LiveApp.tap(logout)
        assertTrue(started(sync))
        assertTrue(LiveApp.follow<Activity>(sync) is LoginActivity)
        assertFalse(prefs().getBoolean("logged_in", true))
        assertEquals(logouts + 1, LiveApp.server.requestCount("logout"))
        assertEquals(emptyList<String>(), LiveApp.server.pushTokens("u1"))
        val rights = KoinJavaComponent.get<UserRightDao>(UserRightDao::class.java)
        assertTrue(LiveApp.await { rights.observeUserRights().blockingFirst().isEmpty() })
        // the launcher now opens Login
        assertTrue(LiveApp.follow<Activity>(LiveApp.launch(RouterActivity::class.java)) is LoginActivity)
    }

    /** Log out on the failed sync while the server still cannot be reached reports the failure on the error panel. */
    @Test fun failedLogOutFromSyncStaysOnErrorPanel() {
        val sync = failedSync()
        val syncError = sync.getViewModel().errorSubject.value
        LiveApp.server.stop()
        LiveApp.tap(LiveApp.find(sync.window.decorView, "Log out")!!)
        assertTrue(LiveApp.await { sync.getViewModel().errorSubject.value !== syncError })
        assertEquals(View.VISIBLE, sync.layout.errorLayout.visibility)
        assertEquals(null, Shadows.shadowOf(sync).peekNextStartedActivity())
    }

    /** A LITE account gets no Dashboard tab, and the home tab it stored is the one selected. */
    @Test fun liteAccountOpensOnStoredTab() {
        logIn("lite", "lite-pass")
        KoinJavaComponent.get<MainView>(MainView::class.java).selectedTab = TabItem.MAP
        val sync: Activity = LiveApp.follow(LiveApp.launch(RouterActivity::class.java))
        assertTrue(started(sync))
        val main: MainActivity = LiveApp.follow(sync)
        assertEquals(listOf("Units", "Map", "More"), tabs(main, 3))
        assertEquals(R.id.nav_item_map, main.layout.bottomNavigation.selectedItemId)
    }

    /** The tab the user moved to is selected again when Main is recreated. */
    @Test fun selectedTabSurvivesRecreation() {
        logIn("pro", "pro-pass")
        val sync: Activity = LiveApp.follow(LiveApp.launch(RouterActivity::class.java))
        assertTrue(started(sync))
        val main = Robolectric.buildActivity(MainActivity::class.java, Shadows.shadowOf(sync).nextStartedActivity).setup()
        assertTrue(LiveApp.await { main.get().layout.bottomNavigation.menu.size() > 0 })
        main.get().layout.bottomNavigation.selectedItemId = R.id.nav_item_units
        LiveApp.idle(300)
        main.recreate()
        assertTrue(LiveApp.await { main.get().layout.bottomNavigation.menu.size() > 0 })
        assertEquals(R.id.nav_item_units, main.get().layout.bottomNavigation.selectedItemId)
        assertTrue(main.get().currentFragment() is UnitsFragment)
    }
}
