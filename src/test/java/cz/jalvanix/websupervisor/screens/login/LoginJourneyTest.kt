package cz.jalvanix.websupervisor.screens.login

import android.app.Activity
import android.content.DialogInterface
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.microsoft.identity.client.SignInPage
import cz.jalvanix.websupervisor.screens.base.fragment.ProgressDialogFragment
import cz.jalvanix.websupervisor.screens.login.azure.NoPairedAccountDialog
import cz.jalvanix.websupervisor.screens.login.azure.selectaccount.SelectAccountDialog
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor.screens.router.RouterActivity
import cz.jalvanix.websupervisor4.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import support.LiveApp

/** The login screen as the launcher opens it: through RouterActivity. */
fun routedLogin(): LoginActivity = LiveApp.follow(LiveApp.launch(RouterActivity::class.java))

/** The app's preferences. */
fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0)

/** The tab labels the main screen's bottom navigation shows, once it has them all. */
fun tabs(main: MainActivity, count: Int): List<String> {
    LiveApp.await { LiveApp.texts(main.layout.bottomNavigation).size == count }
    return LiveApp.texts(main.layout.bottomNavigation)
}

@RunWith(RobolectricTestRunner::class)
class LoginJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop(); SignInPage.reset() }

    private fun dialogOf(login: LoginActivity): DialogFragment? =
        (login.currentFragment() as LoginFragment).childFragmentManager.findFragmentByTag("dialog") as DialogFragment?

    /** Signs in on the identity provider's page as [account] through the identity button. */
    private fun identityLogin(account: String): LoginActivity {
        SignInPage.pick(account)
        val login = routedLogin()
        LiveApp.loginUi(login).btnLoginAzure.performClick()
        return login
    }

    /** Server, user and password typed into Login reach Sync and then Main with the tabs of a PRO user. */
    @Test fun logInReachesMain() {
        val main = LiveApp.loginToMain("pro", "pro-pass") as MainActivity
        assertEquals(listOf("push-token-1"), LiveApp.server.pushTokens("u1"))
        assertEquals(listOf("Dashboard", "Units", "Map", "More"), tabs(main, 4))
        assertEquals(R.id.nav_item_dashboard, main.layout.bottomNavigation.selectedItemId)
    }

    /**
     * An empty or malformed server address shows the bad-address error and keeps both login buttons off;
     * one the form accepts but that is no http(s) address shows it once either login button is pressed.
     */
    @Test fun badServerAddressDisablesLogin() {
        val ui = LiveApp.loginUi(routedLogin())
        for (address in listOf("", "http//not a host")) {
            ui.editServer.setText(address)
            LiveApp.idle(100)
            assertEquals("Invalid server address", ui.inputLayoutServer.error)
            assertFalse(ui.btnLogin.isEnabled)
            assertFalse(ui.btnLoginAzure.isEnabled)
        }
        ui.editEmail.setText("pro")
        ui.editPassword.setText("pro-pass")
        for (button in listOf(ui.btnLogin, ui.btnLoginAzure)) {
            ui.editServer.setText(LiveApp.server.url().replace("http:", "ftp:"))
            assertTrue(LiveApp.await { button.isEnabled && ui.inputLayoutServer.error == null })
            button.performClick()
            assertTrue(LiveApp.await { ui.inputLayoutServer.error?.toString() == "Invalid server address" })
        }
        ui.editServer.setText(LiveApp.server.url())
        assertTrue(LiveApp.await { ui.btnLogin.isEnabled && ui.inputLayoutServer.error == null })
    }

    /** A wrong password shows the unauthorized error on the user field and stays on Login, its progress gone. */
    @Test fun wrongPasswordShowsError() {
        val login = routedLogin()
        LiveApp.typeLogin(login, "pro", "wrong")
        val ui = LiveApp.loginUi(login)
        assertTrue(LiveApp.await { ui.inputLayoutName.error != null })
        assertEquals("Wrong user name or password", ui.inputLayoutName.error)
        assertFalse(login.isFinishing)
        val progress = (login.currentFragment() as LoginFragment).childFragmentManager
        assertTrue(LiveApp.await { progress.findFragmentByTag(ProgressDialogFragment::class.java.name) == null })
    }

    /** An identity linked to two accounts shows the picker; the one chosen is logged in and reaches Main. */
    @Test fun identityWithSeveralAccountsLogsInChosenOne() {
        val login = identityLogin("id-token-multi")
        assertTrue(LiveApp.await { dialogOf(login) is SelectAccountDialog && dialogOf(login)!!.dialog!!.isShowing })
        val dialog = dialogOf(login)!!.dialog as AlertDialog
        val list = findRecycler(dialog)
        assertTrue(LiveApp.await { list.childCount == 2 })
        assertEquals(listOf("u2a", "u2b"), (0 until 2).map { LiveApp.texts(list.getChildAt(it)).first() })
        list.getChildAt(1).performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(LiveApp.await { Shadows.shadowOf(login).peekNextStartedActivity() != null })
        val sync: Activity = LiveApp.follow(login)
        assertTrue(LiveApp.await { Shadows.shadowOf(sync).peekNextStartedActivity() != null })
        assertTrue(LiveApp.follow<Activity>(sync) is MainActivity)
        assertEquals("u2b", prefs().getString("user_id", null))
        assertEquals(listOf("push-token-1"), LiveApp.server.pushTokens("u2b"))
    }

    /** An identity linked to no account shows the no-paired-account dialog, logs nobody in, and Go opens the pairing portal. */
    @Test fun identityWithoutAccountShowsNoPairedDialog() {
        val login = identityLogin("id-token-unlinked")
        assertTrue(LiveApp.await { dialogOf(login) is NoPairedAccountDialog && dialogOf(login)!!.dialog!!.isShowing })
        assertTrue(LiveApp.texts(dialogOf(login)!!.dialog!!.window!!.decorView).any { it.startsWith("No account is paired") })
        assertFalse(prefs().getBoolean("logged_in", false))
        (dialogOf(login)!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(LiveApp.await { Shadows.shadowOf(login).peekNextStartedActivity()?.dataString == "https://portal.example/" })
    }

    /** A user without the application right reaches Main, is sent back to Login, logged out, and sees the missing-rights dialog. */
    @Test fun userWithoutAppRightReturnsToLogin() {
        val main = LiveApp.loginToMain("noapp", "noapp-pass")
        assertTrue(LiveApp.await { Shadows.shadowOf(main).peekNextStartedActivity() != null })
        val login: LoginActivity = LiveApp.follow(main)
        assertTrue(main.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("Missing access rights", "Your account has no right to use the mobile application.", "OK"),
            LiveApp.texts(dialog.window!!.decorView).filter { it.isNotBlank() })
        assertFalse(login.isFinishing)
        assertFalse(prefs().getBoolean("logged_in", true))
    }

    /** A server that redirects the user is saved and logged in to again; one that cannot be reached shows the connection error. */
    @Test fun redirectToUnreachableServerShowsConnectionError() {
        val login = routedLogin()
        LiveApp.typeLogin(login, "moved", "moved-pass")
        assertTrue(LiveApp.await { "Cannot connect to the server" in LiveApp.texts(login.window.decorView) })
        assertEquals("http://127.0.0.1:9/", prefs().getString("server", null))
    }

    /** A cancelled sign-in shows nothing, a failed one the general error; one linked account logs in without the picker. */
    @Test fun identitySignInBranches() {
        val error = "Something went wrong. Please try again."
        val login = routedLogin()
        val button = LiveApp.loginUi(login).btnLoginAzure
        val loading = (login.currentFragment() as LoginFragment).getViewModel().loading
        SignInPage.cancel()
        button.performClick()
        assertTrue(LiveApp.await { loading.value == false })
        assertFalse(error in LiveApp.texts(login.window.decorView))
        SignInPage.fail("page failed")
        button.performClick()
        assertTrue(LiveApp.await { error in LiveApp.texts(login.window.decorView) })
        SignInPage.pick("id-token-pro")
        button.performClick()
        assertTrue(LiveApp.await { Shadows.shadowOf(login).peekNextStartedActivity() != null })
        assertEquals(null, dialogOf(login))
        assertEquals("u1", prefs().getString("user_id", null))
    }

    private fun findRecycler(dialog: AlertDialog): EpoxyRecyclerView {
        fun walk(v: View): EpoxyRecyclerView? = v as? EpoxyRecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(dialog.window!!.decorView)!!
    }
}
