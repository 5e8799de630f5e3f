/*
 * Implements ComapDB on Room at schema version 2 with four tables: home_settings, unit_settings,
 * notification_settings and user_right. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and validates those tables and stores the schema identity hash. onOpen hands the
 * opened database to the base class and starts invalidation tracking. The same four table names
 * appear in the tracker, the create and drop statements, clearAllTables and the validator, so a
 * schema change has to touch all of them together. DAO implementations are created on first
 * request, once per database instance, and then reused.
 */
package cz.jalvanix.websupervisor.model.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.settings2.HomeSettingsDao;
import app.settings2.HomeSettingsDaoImpl;
import app.settings2.NotificationSettingsDao;
import app.settings2.NotificationSettingsDaoImpl;
import app.settings2.UnitSettingsDao;
import app.settings2.UnitSettingsDaoImpl;
import app.settings2.UserRightDao;
import app.settings2.UserRightDaoImpl;

public final class ComapDB_Impl extends ComapDB {
    /**
     * Written only inside synchronized(this) by the getters below; volatile lets the unlocked
     * fast-path read see a fully built DAO.
     */
    public volatile HomeSettingsDaoImpl homeSettingsDaoImpl;
    public volatile NotificationSettingsDaoImpl notificationSettingsDaoImpl;
    public volatile UnitSettingsDaoImpl unitSettingsDaoImpl;
    public volatile UserRightDaoImpl userRightDaoImpl;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no view-to-table mappings; the four names
        // are the tables whose changes observers can be told about.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "home_settings", "unit_settings", "notification_settings", "user_right");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version that RoomOpenHelper compares with the version stored in the
        // database file when it opens it.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase _db = db;
                _db.execSQL("CREATE TABLE IF NOT EXISTS `home_settings` (`loginId` TEXT NOT NULL, `homepage` TEXT NOT NULL, PRIMARY KEY(`loginId`))");
                // The index named uniqueness is part of the expected schema and is checked again
                // in onValidateSchema, so its name and column order must match there.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `uniqueness` ON `home_settings` (`loginId`, `homepage`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `unit_settings` (`guid` TEXT NOT NULL, `geofenceEnabled` INTEGER NOT NULL, `geotrackEnabled` INTEGER NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`guid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_settings` (`loginId` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`loginId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_right` (`right` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`right`))");
                // room_master_table holds a single row recording the identity hash; RoomOpenHelper
                // compares it on open with the hash passed to its constructor, so the literal here
                // and the two constructor arguments must stay identical.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ece05f097cee6350115c8fca62bd7116')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the four entity tables; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `home_settings`");
                db.execSQL("DROP TABLE IF EXISTS `unit_settings`");
                db.execSQL("DROP TABLE IF EXISTS `notification_settings`");
                db.execSQL("DROP TABLE IF EXISTS `user_right`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no RoomDatabase.Callback was registered, so each loop is
                // guarded.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback cb : mCallbacks) {
                        cb.onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and invalidation tracking set up before the registered
                // onOpen callbacks run, so those callbacks see a fully initialised instance.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback cb : mCallbacks) {
                        cb.onOpen(db);
                    }
                }
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase _db = db;
                HashMap columnsHomeSettings = new HashMap(2);
                // The Column arguments are name, SQL type, not-null flag, primary-key position (1
                // for the key column, 0 otherwise), default value and created-from marker; they
                // must agree with the CREATE TABLE statements in createAllTables.
                columnsHomeSettings.put("loginId", new TableInfo.Column("loginId", "TEXT", true, 1, null, 1));
                columnsHomeSettings.put("homepage", new TableInfo.Column("homepage", "TEXT", true, 0, null, 1));
                HashSet foreignKeysHomeSettings = new HashSet(0);
                HashSet indicesHomeSettings = new HashSet(1);
                // Both columns ascending, matching the CREATE UNIQUE INDEX statement in
                // createAllTables.
                indicesHomeSettings.add(new TableInfo.Index("uniqueness", true, Arrays.asList("loginId", "homepage"), Arrays.asList("ASC", "ASC")));
                TableInfo _infoHomeSettings = new TableInfo("home_settings", columnsHomeSettings, foreignKeysHomeSettings, indicesHomeSettings);
                TableInfo _existingHomeSettings = TableInfo.read(_db, "home_settings");
                if (!_infoHomeSettings.equals(_existingHomeSettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "home_settings(cz.jalvanix.websupervisor.model.db.entity.HomeSettings).\n Expected:\n" + _infoHomeSettings + "\n Found:\n" + _existingHomeSettings);
                }
                HashMap columnsUnitSettings = new HashMap(4);
                columnsUnitSettings.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
                columnsUnitSettings.put("geofenceEnabled", new TableInfo.Column("geofenceEnabled", "INTEGER", true, 0, null, 1));
                columnsUnitSettings.put("geotrackEnabled", new TableInfo.Column("geotrackEnabled", "INTEGER", true, 0, null, 1));
                columnsUnitSettings.put("period", new TableInfo.Column("period", "TEXT", true, 0, null, 1));
                HashSet foreignKeysUnitSettings = new HashSet(0);
                HashSet indicesUnitSettings = new HashSet(0);
                TableInfo _infoUnitSettings = new TableInfo("unit_settings", columnsUnitSettings, foreignKeysUnitSettings, indicesUnitSettings);
                TableInfo _existingUnitSettings = TableInfo.read(_db, "unit_settings");
                if (!_infoUnitSettings.equals(_existingUnitSettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "unit_settings(cz.jalvanix.websupervisor.model.db.entity.UnitSettings).\n Expected:\n" + _infoUnitSettings + "\n Found:\n" + _existingUnitSettings);
                }
                HashMap columnsNotificationSettings = new HashMap(2);
                columnsNotificationSettings.put("loginId", new TableInfo.Column("loginId", "TEXT", true, 1, null, 1));
                columnsNotificationSettings.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
                HashSet foreignKeysNotificationSettings = new HashSet(0);
                HashSet indicesNotificationSettings = new HashSet(0);
                TableInfo _infoNotificationSettings = new TableInfo("notification_settings", columnsNotificationSettings, foreignKeysNotificationSettings, indicesNotificationSettings);
                TableInfo _existingNotificationSettings = TableInfo.read(_db, "notification_settings");
                if (!_infoNotificationSettings.equals(_existingNotificationSettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification_settings(cz.jalvanix.websupervisor.model.db.entity.NotificationSettings).\n Expected:\n" + _infoNotificationSettings + "\n Found:\n" + _existingNotificationSettings);
                }
                HashMap columnsUserRight = new HashMap(2);
                columnsUserRight.put("right", new TableInfo.Column("right", "TEXT", true, 1, null, 1));
                columnsUserRight.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
                HashSet foreignKeysUserRight = new HashSet(0);
                HashSet indicesUserRight = new HashSet(0);
                TableInfo _infoUserRight = new TableInfo("user_right", columnsUserRight, foreignKeysUserRight, indicesUserRight);
                TableInfo _existingUserRight = TableInfo.read(_db, "user_right");
                if (!_infoUserRight.equals(_existingUserRight)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_right(cz.jalvanix.websupervisor.model.db.entity.DbUserRight).\n Expected:\n" + _infoUserRight + "\n Found:\n" + _existingUserRight);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ece05f097cee6350115c8fca62bd7116", "ece05f097cee6350115c8fca62bd7116");
        // The context check comes after the callback is built, so a missing context fails here
        // with IllegalArgumentException before any SQLite helper is created.
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory creates the actual SQLite helper under the configuration's file
        // name, with the RoomOpenHelper as its callback.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build());
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Returns an empty list, so no auto migrations are added.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread unless main-thread queries were allowed for this
        // database.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes run in one transaction: if any execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // every delete back.
            super.beginTransaction();
            // DELETE empties the tables but keeps them and room_master_table, unlike
            // dropAllTables.
            _db.execSQL("DELETE FROM `home_settings`");
            _db.execSQL("DELETE FROM `unit_settings`");
            _db.execSQL("DELETE FROM `notification_settings`");
            _db.execSQL("DELETE FROM `user_right`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because getAutoMigrations supplies no migration that would need a spec.
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Each DAO maps to an empty list, so none of them asks for a type converter.
        map.put(HomeSettingsDao.class, Collections.emptyList());
        map.put(UnitSettingsDao.class, Collections.emptyList());
        map.put(NotificationSettingsDao.class, Collections.emptyList());
        map.put(UserRightDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final HomeSettingsDao homeSettingsDao() {
        // Double-checked creation: the unlocked read returns an existing DAO without locking, and
        // the recheck inside synchronized(this) makes two threads racing on first use end up with
        // the same instance.
        HomeSettingsDaoImpl homeSettingsDaoImpl;
        if (this.homeSettingsDaoImpl != null) {
            return this.homeSettingsDaoImpl;
        }
        synchronized (this) {
            if (this.homeSettingsDaoImpl == null) {
                this.homeSettingsDaoImpl = new HomeSettingsDaoImpl(this);
            }
            homeSettingsDaoImpl = this.homeSettingsDaoImpl;
        }
        return homeSettingsDaoImpl;
    }

    @Override
    public final NotificationSettingsDao notificationSettingsDao() {
        // Same double-checked creation as homeSettingsDao, sharing the lock on this.
        NotificationSettingsDaoImpl notificationSettingsDaoImpl;
        if (this.notificationSettingsDaoImpl != null) {
            return this.notificationSettingsDaoImpl;
        }
        synchronized (this) {
            if (this.notificationSettingsDaoImpl == null) {
                this.notificationSettingsDaoImpl = new NotificationSettingsDaoImpl(this);
            }
            notificationSettingsDaoImpl = this.notificationSettingsDaoImpl;
        }
        return notificationSettingsDaoImpl;
    }

    @Override
    public final UnitSettingsDao unitSettingsDao() {
        // Same pattern; the lock is shared with the other DAO getters, so first-time creation is
        // serialized across all four.
        UnitSettingsDaoImpl unitSettingsDaoImpl;
        if (this.unitSettingsDaoImpl != null) {
            return this.unitSettingsDaoImpl;
        }
        synchronized (this) {
            if (this.unitSettingsDaoImpl == null) {
                this.unitSettingsDaoImpl = new UnitSettingsDaoImpl(this);
            }
            unitSettingsDaoImpl = this.unitSettingsDaoImpl;
        }
        return unitSettingsDaoImpl;
    }

    @Override
    public final UserRightDao userRightDao() {
        // Same pattern; the local copy is returned so the volatile field is read only once after
        // the lock.
        UserRightDaoImpl userRightDaoImpl;
        if (this.userRightDaoImpl != null) {
            return this.userRightDaoImpl;
        }
        synchronized (this) {
            if (this.userRightDaoImpl == null) {
                this.userRightDaoImpl = new UserRightDaoImpl(this);
            }
            userRightDaoImpl = this.userRightDaoImpl;
        }
        return userRightDaoImpl;
    }
}
