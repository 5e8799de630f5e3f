package run

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import cz.jalvanix.websupervisor.screens.login.LoginActivity
import cz.jalvanix.websupervisor.screens.router.RouterActivity
import cz.jalvanix.websupervisor.screens.sync.SyncActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import support.LiveApp
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README, "Start"): the replacement server on a loopback port, the app's `server` preference
 * pointed at it, RouterActivity launched as the launcher would; on the login screen it signs in as the example user.
 * The screen it reaches is saved to target/screen.png and its visible texts are printed. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @After fun tearDown() { LiveApp.stop() }

    @Test fun start() {
        println("server: " + LiveApp.start().url())
        var screen: Activity = LiveApp.follow(LiveApp.launch(RouterActivity::class.java))
        if (screen is LoginActivity) LiveApp.typeLogin(screen, "pro", "pro-pass")
        while (screen is LoginActivity || screen is SyncActivity) {
            val from = screen
            check(LiveApp.await(30_000) { Shadows.shadowOf(from).peekNextStartedActivity() != null }) { "stuck on $from" }
            screen = LiveApp.follow(from)
        }
        // lets the screen load and its animations end: the paused looper's clock moves only when told
        repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: " + screen.javaClass.simpleName + ", saved to target/screen.png")
        LiveApp.texts(view).forEach { println("  $it") }
    }
}
