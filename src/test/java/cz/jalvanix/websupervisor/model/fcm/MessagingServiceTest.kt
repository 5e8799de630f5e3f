package cz.jalvanix.websupervisor.model.fcm

import app.home.UserRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.LiveApp

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    /** J24: a new push token is registered while logged in, and ignored while logged out. */
    @Test fun newTokenIsRegisteredWhileLoggedIn() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onNewToken("push-token-0")
        GlobalContext.get().get<UserRepository>().login("pro", "pro-pass").blockingAwait()
        service.onNewToken("push-token-2")
        assertTrue(LiveApp.await { LiveApp.server.pushTokens("u1").isNotEmpty() })
        assertEquals(listOf("push-token-2"), LiveApp.server.pushTokens("u1"))
    }
}
