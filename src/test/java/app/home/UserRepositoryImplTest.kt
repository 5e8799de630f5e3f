/*
 * Checks the user repository, the branding repository and the session against the replacement
 * server that LiveApp starts, reading results back from the stored SharedPreferences and from the
 * server's request log. Each test starts LiveApp afresh and stops it in tearDown, so keys stored
 * by one test are checked in a new start by the next. The getters resolve from GlobalContext on
 * every access and never cache a Koin instance.
 */
package app.home

import android.content.SharedPreferences
import android.graphics.Color
import app.group.errors.InvalidReasonException
import app.model.ColorPreferences
import app.zenralia.Session
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import support.LiveApp

/** The session as the started app's Koin modules build it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest {
    /**
     * Resolved on each access, so the context built by setUp is the one used, not one alive when
     * the test object was constructed.
     */
    private val koin get() = GlobalContext.get()
    private val prefs get() = koin.get<SharedPreferences>()
    private val repo get() = koin.get<UserRepository>()
    private val branding get() = koin.get<BrandingRepository>()

    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    /** A password login stores both tokens, the user id and logged_in once user and settings came; branding is stored. */
    @Test fun loginStoresSessionAndBranding() {
        // blockingAwait waits for the whole login chain, so the stored keys can be read right
        // after it.
        repo.login("pro", "pro-pass").blockingAwait()
        assertEquals("u1", prefs.getString("user_id", null))
        // The "" default keeps the !! from throwing when the key is missing, so a missing token
        // fails the assertion instead.
        assertTrue(prefs.getString("token", "")!!.startsWith("t-"))
        assertTrue(prefs.getString("app_token", "")!!.startsWith("at-"))
        assertTrue(prefs.getBoolean("logged_in", false))
        assertTrue(LiveApp.server.requests().containsAll(listOf("get/user", "get/customersettings")))
        // Colours are checked only after refreshColors completes, so these checks depend on that
        // call as well as on the login.
        branding.refreshColors().blockingAwait()
        val colors = koin.get<ColorPreferences>()
        assertEquals(listOf(Color.parseColor("#0a5c8a"), Color.WHITE, Color.parseColor("#f29100"), Color.BLACK),
            listOf(colors.primaryColor, colors.primaryTextColor, colors.secondaryColor, colors.secondaryTextColor))
        // The logo is compared as exact base64 text, not as a decoded image.
        assertEquals("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPgiunCihiGlgQAUiE8AUG7NlEAAAAASUVORK5CYII=",
            prefs.getString("imageBase64", null))
        assertNotNull(branding.logo.blockingFirst().item)
    }

    /** An identity token not paired with the user is refused (ec 401 in the answer) as reason 5, and nothing is stored. */
    @Test fun unpairedIdentityLoginIsRefused() {
        // The try yields null when no exception is thrown, so e!! turns a login that was not
        // refused into a test failure.
        val e = try { runBlocking { repo.loginWithAzureToken("u2a", "id-token-pro") }; null } catch (e: InvalidReasonException) { e }
        assertEquals(5, e!!.reason)
        // Nothing is stored on refusal: neither a user id nor the logged_in flag.
        assertNull(prefs.getString("user_id", null))
        assertFalse(prefs.getBoolean("logged_in", false))
    }

    /** Logging out unregisters the push token, then logs out on the server, and clears the session's stores. */
    @Test fun logoutUnregistersPushTokenAndClearsStores() {
        repo.login("pro", "pro-pass").blockingAwait()
        // Each call below fills one store that logout must clear: user and account settings, the
        // push token, the colours and the selected home tab.
        repo.userWithAccountSettings.blockingGet()
        repo.registerToken(LiveApp.PUSH_TOKEN).blockingAwait()
        branding.refreshColors().blockingAwait()
        koin.get<MainView>().selectedTab = TabItem.UNITS
        assertEquals(listOf(LiveApp.PUSH_TOKEN), LiveApp.server.pushTokens("u1"))
        assertFalse(repo.userRights.blockingFirst().isEmpty())

        var done = false
        // Subscribed rather than blocked on; LiveApp.await below waits until the callback sets
        // done.
        koin.get<Session>().logout().subscribe { done = true }
        assertTrue(LiveApp.await { done })
        assertEquals(emptyList<String>(), LiveApp.server.pushTokens("u1"))
        // takeLast(2) checks order as well: the device is unregistered before the server logout,
        // and they are the last two requests.
        assertEquals(listOf("unregister/mobileDevice", "logout"), LiveApp.server.requests().takeLast(2))
        assertFalse(prefs.getBoolean("logged_in", true))
        // contains checks that the keys were removed, not merely reset to default values.
        assertEquals(listOf(false, false, false), listOf("primary_color", "imageBase64", "home_screen_tab").map { prefs.contains(it) })
        assertTrue(repo.userRights.blockingFirst().isEmpty())
    }
}
