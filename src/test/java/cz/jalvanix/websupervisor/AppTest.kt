/*
 * Boots the App under Robolectric and checks its Koin wiring: that bindings resolve, that both
 * notification channels exist, that the one-time login migration behaves, and that view models
 * resolve with the parameters their screens pass. Robolectric creates the App and runs onCreate
 * before each test, so Koin is already started without a setup method. Only the view-model test
 * adds LiveApp.start, while tearDown calls LiveApp.stop after every test. The migration test
 * restarts the app by stopping Koin and calling onCreate again, with the stored preferences kept
 * in between.
 */
package cz.jalvanix.websupervisor

import android.app.NotificationManager
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.api.ServerApi
import app.azure.SignInToAzureUseCase
import app.home.UnitCache
import app.home.UserRepository
import app.login.LoginViewModel
import app.model.ColorPreferences
import app.more.MoreViewModel
import app.screens.ValueDefinitionViewModel
import app.screens2.AboutViewModel
import app.settings.SettingsViewModel
import app.sync.SyncViewModel
import app.unitmap.UnitMapViewModel2
import cz.jalvanix.websupervisor.model.api.model.ComapGroup
import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListViewModel
import cz.jalvanix.websupervisor.screens.control.ControlViewModel
import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardViewModel
import cz.jalvanix.websupervisor.screens.main.MainViewModel
import cz.jalvanix.websupervisor.screens.map.MapViewModel
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailViewModel
import cz.jalvanix.websupervisor.screens.unitmap.UnitMapViewModel
import cz.jalvanix.websupervisor.screens.units.UnitsFragment
import cz.jalvanix.websupervisor.screens.units.viewmodels.AllUnitsViewModel
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsByStateViewModel
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsGroupViewModel
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsViewModel
import cz.jalvanix.websupervisor4.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.LiveApp

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Cast to App so the tests can call its onCreate again to simulate a new start.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val koin get() = GlobalContext.get()
    /**
     * Resolved on each access, so after a restart it comes from the new Koin context.
     */
    private val prefs get() = koin.get<SharedPreferences>()

    /**
     * Runs after every test, including those that never called LiveApp.start.
     */
    @After fun tearDown() { LiveApp.stop() }

    /** The Application starts Koin with all its modules, makes both notification channels and sets the migration flag. */
    @Test fun applicationStarts() {
        // one type bound in each of App's modules
        listOf(ServerApi::class, SharedPreferences::class, ColorPreferences::class, UserRepository::class,
            UnitCache::class, SignInToAzureUseCase::class).forEach { assertNotNull(koin.get<Any>(it)) }
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Channels are looked up by ids kept as string resources; getNotificationChannel returns
        // null for an id that was never created.
        for (id in listOf(R.string.notification_channel_alarms_id, R.string.notification_channel_message_id)) {
            assertNotNull(notifications.getNotificationChannel(app.getString(id)))
        }
        assertTrue(prefs.getBoolean("login_migration_happened", false))
    }

    /** A stored user from before the migration stays logged in, once: a later logout is kept on the next start. */
    @Test fun loginMigrationRunsOnce() {
        // clear removes the migration flag and everything else, leaving only user_id, so the next
        // start sees an install from before the migration.
        prefs.edit().clear().putString("user_id", "u1").commit()
        // Koin is stopped first because onCreate starts it again, and Koin refuses to start while
        // a context is already running.
        GlobalContext.stopKoin()
        app.onCreate()
        // The migration turned the stored user into a logged-in session.
        assertTrue(prefs.getBoolean("logged_in", false))
        // Simulates a later logout; the migration flag set on the previous start stays stored.
        prefs.edit().putBoolean("logged_in", false).commit()
        GlobalContext.stopKoin()
        app.onCreate()
        // The flag is set, so the migration is skipped and the logout survives the restart.
        assertFalse(prefs.getBoolean("logged_in", true))
    }

    /** Each view model resolves with the parameters its screen passes. */
    @Test fun viewModelsResolveWithScreenParameters() {
        LiveApp.start()
        val unit = "0A1FA000-0000-4000-8000-000000000001"
        listOf(LoginViewModel::class, SyncViewModel::class, MainViewModel::class, DashboardViewModel::class,
            MapViewModel::class, MoreViewModel::class, SettingsViewModel::class, AboutViewModel::class)
            .forEach { assertTrue(koin.get<Any>(it) is ViewModel) }
        // UnitDetailViewModel takes a unit id and a second parameter that may be null or a screen
        // id; both forms are resolved.
        assertTrue(koin.get<UnitDetailViewModel> { parametersOf(unit, null) } is ViewModel)
        assertTrue(koin.get<UnitDetailViewModel> { parametersOf(unit, "screen-1") } is ViewModel)
        // The two-argument get passes a null qualifier so that parameters can be supplied for a
        // KClass lookup.
        listOf(AlarmListViewModel::class, ControlViewModel::class, UnitMapViewModel::class, UnitMapViewModel2::class)
            .forEach { assertTrue(koin.get<Any>(it, null) { parametersOf(unit) } is ViewModel) }
        // Takes three parameters: the unit id, a value id and a null third.
        assertTrue(koin.get<ValueDefinitionViewModel> { parametersOf(unit, "wsco-1", null) } is ViewModel)

        // Which UnitsViewModel subtype is returned depends only on the fragment's arguments, as
        // the three cases below show.
        fun units(fragment: UnitsFragment) = koin.get<UnitsViewModel> { parametersOf(fragment) }
        assertTrue(units(UnitsFragment.FACTORY.createAllUnits()) is AllUnitsViewModel)
        val group = ComapGroup("g1", ComapGroup.TYPE_BASIC, 0.0, 0.0, "G", listOf(unit), emptyList())
        assertTrue(units(UnitsFragment.FACTORY.createForGroup(group)) is UnitsGroupViewModel)
        // The arguments are built by hand with the same keys as the factories use: "vm+key"
        // selects the by-state model, and the states are passed by their names.
        val byState = UnitsFragment().apply { arguments = android.os.Bundle().apply {
            putString("vm+key", "UNITS_BY_STATE"); putInt("config+title+key", R.string.app_name)
            putStringArray("config+states+key", arrayOf("WARNING", "SHUTDOWN")) } }
        assertTrue(units(byState) is UnitsByStateViewModel)
        LiveApp.idle(300)
    }
}
