package app.login

import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.group.errors.NetworkException
import app.azure.LoginManager
import app.home.ServerSettings
import app.zenralia.Session
import com.microsoft.identity.client.SignInPage
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.LiveApp

/** The login view model as Koin gives it to the login screen, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val koin get() = GlobalContext.get()
    private val prefs get() = koin.get<SharedPreferences>()
    private lateinit var vm: LoginViewModel

    @Before fun setUp() {
        LiveApp.start()
        vm = koin.get()
        vm.serverAddress = LiveApp.server.url()
    }

    @After fun tearDown() {
        SignInPage.reset()
        LiveApp.stop()
    }

    /** Signs in with the identity provider as the login screen's button does. */
    private fun signIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.viewModelScope.launch { vm.loginWithAzure(activity) }
    }

    private fun assertLoggedIn(userId: String, token: String) {
        assertTrue(LiveApp.await { vm.loginSucceeded.value != null })
        assertEquals(userId, prefs.getString("user_id", null))
        assertEquals(token, prefs.getString("token", null))
        assertTrue(prefs.getBoolean("logged_in", false))
    }

    /** A redirect (ec 302) stores the new server and logs in again there (which nothing answers here). */
    @Test fun redirectRetriesOnNewServer() {
        vm.login("moved", "moved-pass")
        assertTrue(LiveApp.await { vm.error.value != null })
        assertEquals("http://127.0.0.1:9/", koin.get<ServerSettings>().server)
        assertTrue(vm.error.value is NetworkException)
        assertEquals(1, LiveApp.server.requestCount("login"))
        assertEquals(false, vm.loading.value)
    }

    /** An identity with one linked user logs that user in with the identity token; logging out signs out of the provider. */
    @Test fun identityWithOneUserLogsIn() {
        signIn()
        assertLoggedIn("u1", "id-token-pro")
        var done = false
        koin.get<Session>().logout().subscribe { done = true }
        assertTrue(LiveApp.await { done })
        assertNull(runBlocking { koin.get<LoginManager>().getCurrentAccount() })
        assertEquals(1, LiveApp.server.requestCount("logout"))
    }

    /** An identity with no linked user gives NoAccount and signs out of the provider. */
    @Test fun identityWithNoUserGivesNoAccount() {
        SignInPage.pick("id-token-nobody")
        signIn()
        assertTrue(LiveApp.await { vm.loginState.value === AccountState.NoAccount.INSTANCE })
        assertEquals(false, vm.loading.value)
        assertEquals(0, LiveApp.server.requestCount("loginMsal"))
    }

    /** An identity with several linked users offers them, and the chosen one logs in. */
    @Test fun identityWithSeveralUsersLogsInChosen() {
        SignInPage.pick("id-token-multi")
        signIn()
        assertTrue(LiveApp.await { vm.loginState.value != null })
        assertEquals(AccountState.MultipleUsers(listOf("u2a", "u2b")), vm.loginState.value)
        vm.viewModelScope.launch { vm.zenraLiaWithUserId("u2b") }
        assertLoggedIn("u2b", "id-token-multi")
    }

    /** A cancelled sign-in, or an error carrying the cancel code, only stops loading; another error is a Failure. */
    @Test fun cancelledAndFailedSignIn() {
        SignInPage.cancel()
        signIn()
        assertTrue(LiveApp.await { vm.loading.value == false })
        SignInPage.fail("AADB2C90091: The user has cancelled entering self-asserted information.")
        vm.loading.value = true
        signIn()
        assertTrue(LiveApp.await { vm.loading.value == false })
        assertNull(vm.loginState.value)
        SignInPage.fail("AADB2C90000: broken")
        signIn()
        assertTrue(LiveApp.await { vm.loginState.value is AccountState.Failure })
        assertEquals(0, LiveApp.server.requestCount("getUserByMsal"))
    }
}
