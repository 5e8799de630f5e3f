package cz.jalvanix.websupervisor.model.fcm

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui2.DetailScreenLayout
import com.google.firebase.messaging.RemoteMessage
import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListFragment
import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity
import cz.jalvanix.websupervisor.screens.customalert.CustomAlertFragment
import cz.jalvanix.websupervisor.screens.login.LoginActivity
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.LiveApp

@RunWith(RobolectricTestRunner::class)
class PushJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The app's MessagingService receives a push with a notification block; returns the tapped notification's intent. */
    private fun push(action: String, data: Map<String, String>, title: String? = "Title"): Intent {
        val bundle = Bundle()
        bundle.putString("gcm.n.e", "1")
        title?.let { bundle.putString("gcm.n.title", it) }
        bundle.putString("gcm.n.body", "Body")
        bundle.putString("gcm.n.click_action", action)
        data.forEach { (k, v) -> bundle.putString(k, v) }
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(RemoteMessage(bundle))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.last()
        assertTrue(shadowOf(notification.contentIntent).isImmutable)
        return shadowOf(notification.contentIntent).savedIntent
    }

    /** Starts [intent] as the system would (resolving its action) and follows Router (and Login) and Sync to Main. */
    private fun open(intent: Intent): FragmentActivity {
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val router = LiveApp.launch(Class.forName(resolved.name) as Class<Activity>, Intent(intent).setClassName(app, resolved.name))
        var sync: Activity = LiveApp.follow(router)
        if (sync is LoginActivity) {
            LiveApp.typeLogin(sync, "pro", "pro-pass")
            check(LiveApp.await { shadowOf(sync).peekNextStartedActivity() != null }) { "login did not finish" }
            sync = LiveApp.follow(sync)
        }
        check(LiveApp.await { shadowOf(sync).peekNextStartedActivity() != null }) { "sync did not finish" }
        return LiveApp.follow(sync)
    }

    /** A push with action ALARM and a unit guid ends on that unit's alarm list. */
    @Test fun alarmPushOpensUnitAlarms() {
        LiveApp.loginToMain("pro", "pro-pass")
        val main = open(push("ALARM", mapOf("unit_guid" to "0A1FA000-0000-4000-8000-000000000001")))
        assertTrue(LiveApp.await { main.currentFragment() is AlarmListFragment })
        assertTrue(LiveApp.texts(main.currentFragment()!!.requireView()).contains("Alpha Genset & Mains"))
    }

    /** An ALARM push for a unit the server does not know leaves Main on its home tab. */
    @Test fun alarmPushForUnknownUnitStaysHome() {
        LiveApp.loginToMain("pro", "pro-pass")
        val before = LiveApp.server.requestCount("get/unit")
        val main = open(push("ALARM", mapOf("unit_guid" to "00000000-0000-4000-8000-000000000000")))
        assertTrue(LiveApp.await { LiveApp.server.requestCount("get/unit") > before })
        LiveApp.idle(300)
        assertEquals((main as MainActivity).getViewModel().settingsRepository.selectedTab.iconId, main.layout.bottomNavigation.selectedItemId)
        assertTrue(main.currentFragment() !is UnitDetailFragment)
    }

    /** A push with action MESSAGE shows the custom alert with its title and message. */
    @Test fun messagePushShowsCustomAlert() {
        LiveApp.loginToMain("pro", "pro-pass")
        val main = open(push("MESSAGE", mapOf("title" to "Service visit", "message" to "Tomorrow at 9")))
        assertTrue(LiveApp.await { main.currentFragment() is CustomAlertFragment })
        LiveApp.idle(500)
        assertTrue(main.currentFragment() is CustomAlertFragment)
        val layout = (main.currentFragment() as CustomAlertFragment).layout as DetailScreenLayout
        assertEquals("Service visit", layout.titleView.text.toString())
        assertEquals("Tomorrow at 9", layout.subtitleView.text.toString())
    }

    /** A MESSAGE push tapped while logged out is shown once the user has logged in. */
    @Test fun messagePushWhileLoggedOutShownAfterLogin() {
        val main = open(push("MESSAGE", mapOf("title" to "Service visit", "message" to "Tomorrow at 9")))
        assertTrue(LiveApp.await { main.currentFragment() is CustomAlertFragment })
    }

    /** A push whose notification has a body and no title is shown with that body. */
    @Test fun pushWithoutTitleIsShown() {
        push("MESSAGE", emptyMap(), title = null)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals("Body", shadowOf(shadowOf(manager).allNotifications.last()).contentText)
    }

    /** A new push token is registered while logged in, and not after logging out. */
    @Test fun newTokenRegisteredOnlyWhenLoggedIn() {
        LiveApp.loginToMain("pro", "pro-pass")
        Robolectric.setupService(MessagingService::class.java).onNewToken("push-token-2")
        assertTrue(LiveApp.await { LiveApp.server.pushTokens("u1").contains("push-token-2") })
        app.getSharedPreferences("prefs", 0).edit().putBoolean("logged_in", false).commit()
        Robolectric.setupService(MessagingService::class.java).onNewToken("push-token-3")
        LiveApp.idle(500)
        assertEquals(listOf(LiveApp.PUSH_TOKEN, "push-token-2"), LiveApp.server.pushTokens("u1"))
    }
}
