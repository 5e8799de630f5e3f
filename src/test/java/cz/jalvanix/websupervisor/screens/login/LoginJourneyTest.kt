package cz.jalvanix.websupervisor.screens.login

import cz.jalvanix.websupervisor.screens.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.LiveApp

@RunWith(RobolectricTestRunner::class)
class LoginJourneyTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    /** J01: server, user and password typed into Login reach Sync and then Main. */
    @Test fun logInReachesMain() {
        val main = LiveApp.loginToMain("pro", "pro-pass")
        assertTrue(main is MainActivity)
        assertEquals(listOf("push-token-1"), LiveApp.server.pushTokens("u1"))
    }
}
