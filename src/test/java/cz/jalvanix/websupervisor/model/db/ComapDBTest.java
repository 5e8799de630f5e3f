/*
 * Builds the settings database the way the app's Koin definition does and exercises its DAOs
 * against a real SQLite file under Robolectric. open() creates a standalone KoinApplication with
 * the application context and invokes the definition on its root scope. Writes go through io() on
 * the IO scheduler and block until done, and RxJava streams are checked either with awaitLast
 * polling a TestSubscriber or with blockingFirst. A hand-built version-1 file shows that the
 * definition's migration adds the user-right table and keeps old rows. close() tears down the
 * database, the local Koin and the global one, in that order.
 */
package cz.jalvanix.websupervisor.model.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.di.ComapDatabaseDefinition;
import app.model.ApiItem;
import app.model.HomeSetting;
import app.model.NotificationSetting;
import app.model.TimePeriod;
import app.model.UserRight;
import app.settings2.UnitSettingsDao;
import app.settings2.UserRightDao;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.ParametersHolder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings database as the app's Koin definition builds it: its own file, with its migration. */
@RunWith(RobolectricTestRunner.class)
public class ComapDBTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private KoinApplication koin;
    private ComapDB db;

    /**
     * Each call replaces the koin and db fields, and close() only closes the last pair, so every
     * test calls open() once.
     */
    private ComapDB open() {
        // androidContext registers the application context so that the definition can resolve a
        // Context from the root scope.
        koin = KoinExtKt.androidContext(KoinApplication.Companion.init(), ctx);
        db = (ComapDB) ComapDatabaseDefinition.instance.invoke(koin.getKoin().getScopeRegistry().getRootScope(), new ParametersHolder());
        return db;
    }

    @After
    public void close() {
        // Both are null-checked because a test may fail before open() runs.
        if (db != null) db.close();
        if (koin != null) koin.close();
        GlobalContext.INSTANCE.stopKoin(); // the one App started
    }

    /** DAO writes may not run on the main thread. */
    private static void io(Action write) {
        // blockingAwait waits for the write to finish and rethrows its error on the test thread,
        // so the next assertion sees the committed rows.
        Completable.fromAction(write).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** Waits until the stream's last list holds exactly the expected rows. */
    private static <T> void awaitLast(TestSubscriber<List<T>> s, T... expected) throws InterruptedException {
        // Rows are compared as sets, so [control, setpoints] and [setpoints, control] match and
        // order never matters.
        HashSet<T> want = new HashSet<>(Arrays.asList(expected));
        // The loop polls at most 500 times 10 ms, about 5 s, and stops once the latest emitted
        // list equals the expected set; with no expected rows it waits for an empty list.
        for (int i = 0; i < 500 && (s.valueCount() == 0 || !want.equals(new HashSet<>(s.values().get(s.valueCount() - 1)))); i++) {
            Thread.sleep(10);
        }
        // After a timeout the assertion still runs, so a mismatch is reported with the last list
        // the stream emitted.
        s.assertNoErrors();
        assertEquals(want, new HashSet<>(s.values().get(s.valueCount() - 1)));
    }

    @Test
    public void userRightsAreReplacedObservedAndDeleted() throws Exception {
        UserRightDao dao = open().userRightDao();
        // test() subscribes at once, so every emission from the initial query onward is recorded.
        TestSubscriber<List<UserRight>> rights = dao.observeUserRights().test();
        awaitLast(rights);
        io(() -> dao.insertAll(Arrays.asList(new UserRight("control", true), new UserRight("setpoints", false))));
        awaitLast(rights, new UserRight("control", true), new UserRight("setpoints", false));
        // Inserting "setpoints" again with true replaces the earlier row instead of adding one,
        // leaving two rows.
        io(() -> dao.insertAll(Collections.singletonList(new UserRight("setpoints", true))));
        awaitLast(rights, new UserRight("control", true), new UserRight("setpoints", true));
        // deleteAll already returns a Completable, so it is subscribed on the IO scheduler
        // directly instead of through io().
        dao.deleteAll().subscribeOn(Schedulers.io()).blockingAwait();
        awaitLast(rights);
    }

    @Test
    public void unitSettingsUpdatesReachTheObserver() throws Exception {
        UnitSettingsDao dao = open().unitSettingsDao();
        // The stream is filtered to guid "U1", so the "U2" row inserted below must never appear in
        // it.
        TestSubscriber<List<ApiItem>> unit = dao.observeUnitSettings("U1").test();
        io(() -> dao.insert(new ApiItem("U1", false, false, TimePeriod.TODAY)));
        io(() -> dao.insert(new ApiItem("U2", true, true, TimePeriod.YESTERDAY)));
        awaitLast(unit, new ApiItem("U1", false, false, TimePeriod.TODAY));
        // The flag is passed as the integer 1; the expected ApiItem shows it landing in the second
        // constructor argument.
        io(() -> dao.setGeofenceEnabled("U1", 1));
        awaitLast(unit, new ApiItem("U1", true, false, TimePeriod.TODAY));
        io(() -> dao.setGeotrackEnabled("U1", 1));
        awaitLast(unit, new ApiItem("U1", true, true, TimePeriod.TODAY));
        // The period is stored as the enum's name string and read back as TimePeriod.LAST_WEEK.
        io(() -> dao.setPeriod("U1", TimePeriod.LAST_WEEK.name()));
        awaitLast(unit, new ApiItem("U1", true, true, TimePeriod.LAST_WEEK));
    }

    @Test
    public void homeAndNotificationSettingsAreKeptPerLogin() {
        ComapDB db = open();
        io(() -> {
            db.homeSettingsDao().insert(new HomeSetting("anna", "MAP"));
            db.homeSettingsDao().insert(new HomeSetting("bob", "UNITS"));
            db.homeSettingsDao().insert(new HomeSetting("anna", "DASHBOARD"));
            db.notificationSettingsDao().insert(new NotificationSetting("anna", false));
            db.notificationSettingsDao().insert(new NotificationSetting("bob", true));
        });
        // blockingFirst is enough here because the writes finished inside io() before the first
        // query runs.
        assertEquals(Collections.singletonList(new HomeSetting("anna", "DASHBOARD")), db.homeSettingsDao().observeHomeSettings("anna").blockingFirst());
        assertEquals(Collections.singletonList(new HomeSetting("bob", "UNITS")), db.homeSettingsDao().observeHomeSettings("bob").blockingFirst());
        assertEquals(Collections.singletonList(new NotificationSetting("anna", false)), db.notificationSettingsDao().observeNotificationSettings("anna").blockingFirst());
        assertEquals(Collections.singletonList(new NotificationSetting("bob", true)), db.notificationSettingsDao().observeNotificationSettings("bob").blockingFirst());
    }

    @Test
    public void migrationFromVersion1CreatesUserRight() {
        // The file is created before open(), so the definition finds an existing version-1
        // database and has to migrate it; mkdirs covers a missing databases folder.
        File file = ctx.getDatabasePath("comap.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version-1 schema holds the three settings tables but no user-right table.
        old.execSQL("CREATE TABLE `home_settings` (`loginId` TEXT NOT NULL, `homepage` TEXT NOT NULL, PRIMARY KEY(`loginId`))");
        old.execSQL("CREATE UNIQUE INDEX `uniqueness` ON `home_settings` (`loginId`, `homepage`)");
        old.execSQL("CREATE TABLE `unit_settings` (`guid` TEXT NOT NULL, `geofenceEnabled` INTEGER NOT NULL, `geotrackEnabled` INTEGER NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        old.execSQL("CREATE TABLE `notification_settings` (`loginId` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`loginId`))");
        old.execSQL("INSERT INTO home_settings VALUES (?, ?)", new Object[] {"anna", "MAP"});
        // setVersion stores SQLite's user_version, which selects the upgrade path from 1.
        old.setVersion(1);
        old.close();

        ComapDB db = open();
        // This insert succeeds only if the migration created the user-right table, and the "anna"
        // row below proves the old data survived.
        io(() -> db.userRightDao().insertAll(Collections.singletonList(new UserRight("control", true))));
        assertEquals(Collections.singletonList(new UserRight("control", true)), db.userRightDao().observeUserRights().blockingFirst());
        assertEquals(Collections.singletonList(new HomeSetting("anna", "MAP")), db.homeSettingsDao().observeHomeSettings("anna").blockingFirst());
    }
}
