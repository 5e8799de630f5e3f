package app.home

import android.content.SharedPreferences
import androidx.core.os.bundleOf
import app.control.ControlModel
import app.control.ControlState
import app.dashboard.model.Dashboard
import app.dashboard3.DashboardCell
import app.group.errors.HttpErrorException
import app.groups.ui.ListItem
import app.model.AlarmCategory
import app.model.ApiItem
import app.model.Resource
import app.model.SettingsState
import app.model.TimePeriod
import app.model.UnitFilter
import app.model.UnitSortOrder
import app.template.ParamKey
import app.template.UnitDetailContent
import cz.jalvanix.websupervisor.model.api.model.Value
import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardViewModel
import cz.jalvanix.websupervisor.screens.units.UnitsFragment
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import support.LiveApp

/** The units' data rules as the started app's Koin modules join them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class UnitRulesTest {
    private val koin get() = GlobalContext.get()
    private val server get() = LiveApp.server

    @Before fun setUp() { LiveApp.start() }
    @After fun tearDown() { LiveApp.stop() }

    private fun login(user: String = "pro") = koin.get<UserRepository>().login(user, "$user-pass").blockingAwait()
    private fun fleet(i: Int) = "F1EE7000-0000-4000-8000-%012d".format(i)
    private fun sv(unit: String, value: String) = server.value(unit, value)!!["sv"]
    private fun setSv(unit: String, value: String, sv: String) { server.value(unit, value)!!["sv"] = sv }

    /** The latest value [stream] holds once [ready] accepts it (the main looper is run meanwhile). */
    private fun <T : Any> latest(stream: Observable<T>, ready: (T) -> Boolean = { true }): T {
        var last: T? = null
        val d = stream.subscribe { last = it }
        try {
            assertTrue("no value for $stream: $last", LiveApp.await { last?.let(ready) == true })
            return last!!
        } finally { d.dispose() }
    }
    private fun <T : Any> loaded(stream: Observable<out Resource<T>>, ready: (T) -> Boolean = { true }): T =
        (latest(stream) { it is Resource.Loaded && ready(it.data) } as Resource.Loaded).data

    /** Runs [c] to its end; commands finish on the main thread. */
    private fun done(c: Completable) {
        var end: Any? = null
        c.subscribe({ end = Unit }, { end = it })
        assertTrue(LiveApp.await { end != null })
        (end as? Throwable)?.let { throw it }
    }

    private fun names(items: List<ListItem>) = items.map { it.getName2() }

    /** No-comm variants join their cell only while the account includes them; a values refresh reads new states only. */
    @Test fun dashboardCellsCountStatesPerNoCommSetting() {
        login()
        setSv(fleet(7), ALARM, "No Comm + Sd")
        setSv(fleet(2), ALARM, "No Comm + Wrn")
        val vm = koin.get<DashboardViewModel>()
        fun dashboard(check: (Dashboard) -> Boolean) = loaded(vm.state.subject, check)
        fun Dashboard.counts() = cells.associate { it.type to it.unitCount }
        val d = dashboard { it.counts()[DashboardCell.TOTAL] == 124 }
        assertEquals(mapOf(DashboardCell.ONLINE to 110, DashboardCell.TOTAL to 124, DashboardCell.OFFLINE to 14,
            DashboardCell.SHUTDOWN to 14, DashboardCell.ALARM to 0, DashboardCell.WARNING to 13, DashboardCell.ECU to 12,
            DashboardCell.SENSOR_FAIL to 0), d.counts())
        // Service times 1, 2 and SD are shown for this account (3 and 4 are not); one engine runs.
        assertEquals(listOf(124, 124, 124, 0), d.tables[0].filters.items.map { it.matchCount })
        assertEquals(listOf(123, 1, 0, 0, 0, 0, 0, 0), d.tables[1].filters.items.map { it.matchCount })

        koin.get<SharedPreferences>().edit().putBoolean("nocomm_preference", false).commit()
        setSv(fleet(1), ALARM, "ECU Alarm")
        val units = server.requestCount("get/units")
        vm.valuesRefresh.onRefresh.invoke()
        val after = dashboard { it.counts()[DashboardCell.ECU] == 13 }.counts()
        assertEquals(listOf(110, 14, 13, 12), listOf(DashboardCell.ONLINE, DashboardCell.OFFLINE, DashboardCell.SHUTDOWN,
            DashboardCell.WARNING).map { after[it] })
        assertEquals(units, server.requestCount("get/units"))
    }

    /** A state list keeps its states only, a group list its group's units; both filter by name and alarm and sort by each order. */
    @Test fun stateAndGroupListsFilterAndSort() {
        login()
        val byState = koin.get<UnitsViewModel> { parametersOf(UnitsFragment().apply { arguments = bundleOf("vm+key" to "UNITS_BY_STATE",
            "config+states+key" to DashboardCell.OFFLINE.statuses(false).map { it.name }.toTypedArray()) }) }
        byState.refreshUnits()
        val offline = listOf("Delta Light Tower") + (7..117 step 10).map { "Fleet Genset %03d".format(it) }
        assertEquals(offline, names(latest(byState.observeUnits()) { it.size == 13 }))
        byState.setFilter(SettingsState(emptyList(), "genset 0", UnitFilter.DEFAULT, UnitSortOrder.NAME_DESC))
        val zero = (97 downTo 7 step 10).map { "Fleet Genset %03d".format(it) }
        assertEquals(zero, names(latest(byState.observeUnits()) { names(it) == zero }))

        val home = koin.get<HomeDataSource>()
        home.setEnabled(false)
        val north = latest(home.observeGroups()) { items -> items.any { it is ListItem.GroupItem } }
            .filterIsInstance<ListItem.GroupItem>().first { it.name == "North region" }.group
        home.setSelection(SettingsState.DEFAULT)
        val group = koin.get<UnitsViewModel> { parametersOf(UnitsFragment().apply { arguments = bundleOf("vm+key" to "GROUP", "group+key" to north) }) }
        val members = listOf("Alpha Genset & Mains", "Delta Light Tower", "Fleet Genset 001", "Fleet Genset 002", "Fleet Genset 003")
        for ((filter, expected) in listOf(
            SettingsState(emptyList(), "", UnitFilter.DEFAULT, UnitSortOrder.NAME_ASC) to members,
            SettingsState(emptyList(), "", UnitFilter.DEFAULT, UnitSortOrder.NAME_DESC) to members.reversed(),
            // Warning (3) before no communication (30) before online (40), names in order within one state.
            SettingsState(emptyList(), "", UnitFilter.DEFAULT, UnitSortOrder.ALARM_STATUS) to
                listOf("Alpha Genset & Mains", "Fleet Genset 002", "Delta Light Tower", "Fleet Genset 001", "Fleet Genset 003"),
            SettingsState(listOf(AlarmCategory.ONLINE, AlarmCategory.NO_COMM), "e", UnitFilter.DEFAULT, UnitSortOrder.NAME_ASC) to
                listOf("Delta Light Tower", "Fleet Genset 001", "Fleet Genset 003"))) {
            group.setFilter(filter)
            assertEquals(filter.toString(), expected, names(latest(group.observeUnits()) { names(it) == expected }))
        }
    }

    /** The detail snapshot is the template resolved against the unit's objects and values, with the alarms of its alarm list. */
    @Test fun detailSnapshotJoinsTemplateAndValues() {
        login()
        val detail = koin.get<UnitAlarmsController> { parametersOf(ALPHA) }
        detail.setNotifications(false, true)
        val snapshot = loaded(detail.unitDetail)
        val items = snapshot.template.items
        assertEquals(listOf("t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8"), items.map { it.id })
        fun resolved(key: ParamKey) = (key as ParamKey.TemplateKey.ResolvedTemplate).filledValue
        val power = items[0].content as UnitDetailContent.EditDataRow
        assertEquals(listOf("182 kW", "Power", "false"), listOf(resolved(power.key)!!.formatValue(), resolved(power.key)!!.valueFormat.name, "${power.editable}"))
        // Table lines come in their order; only the setpoint line of a number object is editable.
        val table = items[4].content as UnitDetailContent.TableRow
        assertEquals(listOf("Engine speed" to false, "Fuel level" to false, "Nominal power" to true),
            table.rows.map { resolved(it.key)!!.valueFormat.name to it.editable })
        val screen = (items[5].content as UnitDetailContent.ScreenRow).items
        val mode = screen[0].content as UnitDetailContent.ModeRow
        assertEquals(listOf("OFF", "MAN", "AUT", "TEST"), mode.states.map { it.name })
        assertEquals("AUT", mode.states.single { it.current }.name)
        val (mcb, gcb) = screen.map { it.content }.filterIsInstance<UnitDetailContent.BreakerRow>()
        assertEquals(listOf(false, true), listOf(mcb.breaker!!.isOpen, gcb.breaker!!.isOpen))
        assertEquals(listOf("Fuel level low" to true, null to false), snapshot.alarms.map { it.reason to it.active })

        // Another controller of the unit starts from the snapshot kept in the cache.
        assertEquals(snapshot.alarms, latest(koin.get<UnitAlarmsController> { parametersOf(ALPHA) }.alarms))
    }

    /** Start, stop, mode and breaker commands change the unit's values on the server, and the control model follows. */
    @Test fun controlCommandsChangeServerValues() {
        login()
        val control = koin.get<UnitControl> { parametersOf(BETA) }
        done(control.stop())
        assertEquals("Ready", sv(BETA, ENGINE))
        done(control.start())
        assertEquals("Running", sv(BETA, ENGINE))
        done(control.setNumericValue(ControlState("MAN", 1, false, false)))
        done(control.controlMcb())
        done(control.controlGcb())
        assertEquals(listOf(mapOf("Index" to 1.0, "State" to "MAN"), "Open", "Closed"),
            listOf(MODES, MCB, GCB).map { (JSON.fromJson(sv(BETA, it) as String) as Map<*, *>)["CurrState"] })
        // Each command refreshes the model; the last refresh shows all of them.
        val model: ControlModel = loaded(control.observeState()) { !it.rightBreaker.isOpen }
        assertEquals("MAN", model.states.single { it.current }.name)
        assertEquals(listOf(true, true), listOf(model.leftBreaker.isOpen, model.showStartStop))
        // A command to a unit the server does not know (404) fails to the caller as a plain HTTP error.
        val error = try { done(koin.get<UnitControl> { parametersOf("no-such-unit") }.start()); null } catch (e: Throwable) { e }
        assertTrue("$error", error is HttpErrorException)
    }

    /** A saved setpoint and note reach the server; an alarm reset clears the unit's alarms, as the next load shows. */
    @Test fun setpointSavedAndAlarmResetClearsAlarms() {
        login()
        val detail = koin.get<UnitAlarmsController> { parametersOf(ALPHA) }
        detail.setNotifications(false, true)
        assertEquals(2, loaded(detail.unitDetail).alarms.size)
        done(detail.saveValue(Value(NOMINAL, 1, null, null, 250.0, null, "N", "", null)))
        assertEquals(250L, server.value(ALPHA, NOMINAL)!!["nv"])
        done(detail.saveNote(NOTE, "Filter changed"))
        assertEquals("Filter changed", sv(ALPHA, NOTE))
        assertEquals(200L, server.value(GAMMA, NOMINAL)!!["nv"])

        detail.resetAlarm()
        assertTrue(LiveApp.await { sv(ALPHA, ALARM) == "No Alarm" })
        assertEquals("[]", sv(ALPHA, ALARM_LIST))
        detail.setNotifications(false, false)
        assertEquals(emptyList<Any>(), latest(detail.alarms) { it.isEmpty() })
    }

    /** With geotracking on, the GPS history of the chosen period comes back as points, oldest first. */
    @Test fun geotrackHistoryOfPeriodComesBackAsPoints() {
        login()
        val unit = koin.get<UnitViewModel> { parametersOf(BETA) }
        // A unit starts with geotracking off, for today.
        assertEquals(ApiItem(BETA, false, false, TimePeriod.TODAY), latest(unit.stateSubject))
        unit.setPeriod(TimePeriod.LAST_24_HOURS)
        latest(unit.stateSubject) { it.period == TimePeriod.LAST_24_HOURS }
        unit.setHidden(true)
        val day = loaded(unit.readingsSubject)
        // One reading every 3 hours; the newest is back at the start of the track.
        assertEquals(8, day.size)
        assertEquals(listOf(49.1951, 16.6068), day.last().let { listOf(it.latitude, it.longitude) })
        assertTrue(server.requests().contains("get/history"))
        unit.setPeriod(TimePeriod.LAST_WEEK)
        assertEquals(56, loaded(unit.readingsSubject) { it.size != 8 }.size)
    }

    companion object {
        val JSON: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)
        const val ALPHA = "0A1FA000-0000-4000-8000-000000000001"
        const val BETA = "0BE7A000-0000-4000-8000-000000000002"
        const val GAMMA = "06A33A00-0000-4000-8000-000000000003"
        const val ALARM = "67FFAE7E-A514-427E-9E5E-C898E3C81572"
        const val ENGINE = "BB2D1ADE-740E-488d-853B-6BA970D52E27"
        const val MODES = "49424e2b-1009-471c-b8e3-3e84e9c16159"
        const val MCB = "5bbc94e2-2497-4d2b-a3e6-1c798d0b6430"
        const val GCB = "b0f910f3-14e4-4bd1-8db1-739e26680b9c"
        const val ALARM_LIST = "A0000006-0000-4000-8000-000000000006"
        const val NOTE = "A0000004-0000-4000-8000-000000000004"
        const val NOMINAL = "A0000005-0000-4000-8000-000000000005"
    }
}
