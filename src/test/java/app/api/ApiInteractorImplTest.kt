package app.api

import android.app.Activity
import android.content.SharedPreferences
import app.azure.LoginResult
import app.azure.SignInToAzureUseCase
import app.group.errors.InvalidReasonException
import app.home.UserRepository
import app.zenralia.Session
import com.microsoft.identity.client.SignInPage
import cz.jalvanix.websupervisor.screens.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import retrofit2.HttpException
import support.LiveApp

/** The API client as the started app's Koin modules build it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ApiInteractorImplTest {
    private val koin get() = GlobalContext.get()
    private val api get() = koin.get<ServerApi>()
    private val prefs get() = koin.get<SharedPreferences>()

    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() {
        SignInPage.reset()
        LiveApp.stop()
    }

    private fun logIn() {
        val cred = api.requestCredentials("pro", "pro-pass").blockingGet()
        prefs.edit().putString("token", cred.token).putString("app_token", cred.applicationToken).commit()
    }

    private fun error(call: () -> Unit): Throwable =
        try { call(); throw AssertionError("no error") } catch (e: RuntimeException) { e.cause?.takeIf { e !is HttpException } ?: e }

    /** A good password gives the user id and both tokens; a wrong one the ec 401 with its message, as HttpException. */
    @Test fun loginGoodAndWrongPassword() {
        val cred = api.requestCredentials("pro", "pro-pass").blockingGet()
        assertEquals("u1", cred.username)
        assertNotEquals(cred.token, cred.applicationToken)
        val e = error { api.requestCredentials("pro", "nope").blockingGet() } as HttpException
        assertEquals(401, e.code())
        assertEquals("Login ID and/or password was incorrect.", e.message())
    }

    /** 124 units come in two pages of 100. */
    @Test fun unitsAcrossTwoPages() {
        logIn()
        assertEquals(124, api.getUnits().blockingGet().size)
        assertEquals(2, LiveApp.server.requestCount("get/units"))
    }

    /** An expired session is renewed with the app token, the token stored, and the call run again. */
    @Test fun expiredSessionIsRenewedWithAppToken() {
        logIn()
        val old = prefs.getString("token", null)
        LiveApp.server.expireSessions()
        assertEquals("Petra Pro", api.getUser("u1").blockingGet().name)
        assertEquals(2, LiveApp.server.requestCount("login"))
        assertNotEquals(old, prefs.getString("token", null))
        assertEquals(124, api.getUnits().blockingGet().size)
    }

    /** Without an app token (identity login) the session token is renewed from the identity provider. */
    @Test fun identitySessionIsRenewedFromProvider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking {
            val token = (koin.get<SignInToAzureUseCase>()(activity) as LoginResult.Success).token
            koin.get<UserRepository>().loginWithAzureToken("u1", token)
        }
        prefs.edit().putString("token", "stale").commit()
        assertEquals(124, api.getUnits().blockingGet().size)
        assertEquals("id-token-pro", prefs.getString("token", null))
    }

    /** When the app token is refused too, the caller gets the 401, the session is logged out and Login opens. */
    @Test fun failedRenewalLogsOut() {
        logIn()
        koin.get<Session>().setLoggedIn()
        api.logout().blockingAwait()
        val e = error { api.getUnits().blockingGet() } as HttpException
        assertEquals(401, e.code())
        assertFalse(koin.get<Session>().isLoggedIn())
        val app = RuntimeEnvironment.getApplication()
        assertTrue(LiveApp.await { Shadows.shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, Shadows.shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Errors reach callers as the code maps them: the login's ec 401 as a reason, another as HttpException. */
    @Test fun errorsReachCallerMapped() {
        val e = error { koin.get<UserRepository>().login("pro", "nope").blockingAwait() } as InvalidReasonException
        assertEquals(1, e.reason)
        logIn()
        assertEquals(404, (error { api.getUnitDetail("no-such-unit").blockingGet() } as HttpException).code())
    }
}
