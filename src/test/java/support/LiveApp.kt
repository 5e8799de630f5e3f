package support

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.login.LoginScreenUi
import app.messaging.MessagingWrapper
import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity
import cz.jalvanix.websupervisor.screens.login.LoginActivity
import cz.jalvanix.websupervisor.screens.login.LoginFragment
import io.reactivex.Single
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import server.MonitoringServer
import java.nio.file.Path

/**
 * Test support: the replacement server on loopback, the app pointed at it through its `server` preference, and the
 * screens followed the way the program starts them. Firebase's token needs Play services, which Robolectric lacks, so
 * the app's [MessagingWrapper] is swapped for one that hands out a fixed token.
 */
object LiveApp {
    const val PUSH_TOKEN = "push-token-1"

    lateinit var server: MonitoringServer

    @JvmStatic
    fun start(): MonitoringServer {
        server = MonitoringServer.start(0, Path.of("stubs/server/data.json"))
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("prefs", 0).edit().putString("server", server.url()).commit()
        // No network for osmdroid's tile downloader (its availability check): no map tile is fetched from outside.
        Shadows.shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        loadKoinModules(module { single<MessagingWrapper> { object : MessagingWrapper { override fun getToken() = Single.just(PUSH_TOKEN) } } })
        return server
    }

    @JvmStatic
    fun stop() {
        GlobalContext.stopKoin()
        if (::server.isInitialized) server.stop()
    }

    /** Runs the main looper, letting the app's background calls finish, until [condition] holds. */
    @JvmStatic
    @JvmOverloads
    fun await(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (condition()) return true
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        return condition()
    }

    /** Lets running work settle for [ms]. */
    @JvmStatic
    fun idle(ms: Long) {
        await(ms) { false }
    }

    /** The visible view showing exactly [text] under [root], or with [prefix] a text that starts with it. */
    fun find(root: View, text: String, prefix: Boolean = false): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && (root.text.toString() == text || prefix && root.text.startsWith(text))) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text, prefix)?.let { return it }
        return null
    }

    /** Taps [v], or the nearest ancestor that takes taps. */
    fun tap(v: View) { var t = v; while (!t.hasOnClickListeners() && !t.isClickable) t = t.parent as View; t.performClick() }

    /** Starts the activity that [from] started last, as the system would. */
    @JvmStatic
    fun <T : Activity> follow(from: Activity): T {
        val next = requireNotNull(Shadows.shadowOf(from).nextStartedActivity) { "$from started nothing" }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, next).setup().get()
    }

    @JvmStatic
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The login screen as the router opens it. */
    @JvmStatic
    fun loginScreen(): LoginActivity =
        launch(LoginActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))

    @JvmStatic
    fun loginUi(activity: LoginActivity): LoginScreenUi = ((activity.currentFragment() as LoginFragment).layout as LoginScreenUi)

    /** Types the server, user and password into the login screen and presses Log in. */
    @JvmStatic
    fun typeLogin(activity: LoginActivity, user: String, password: String) {
        val ui = loginUi(activity)
        ui.editServer.setText(server.url())
        ui.editEmail.setText(user)
        ui.editPassword.setText(password)
        await { ui.btnLogin.isEnabled }
        ui.btnLogin.performClick()
    }

    /** Logs in through the login screen, waits out Sync and returns the Main screen. */
    @JvmStatic
    fun loginToMain(user: String, password: String): FragmentActivity {
        val login = loginScreen()
        typeLogin(login, user, password)
        check(await { Shadows.shadowOf(login).peekNextStartedActivity() != null }) { "login did not finish" }
        val sync: Activity = follow(login)
        check(await { Shadows.shadowOf(sync).peekNextStartedActivity() != null }) { "sync did not finish" }
        val main: FragmentActivity = follow(sync)
        idle(300)
        return main
    }

    /** Every text shown in [root]'s tree, in order. */
    @JvmStatic
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
