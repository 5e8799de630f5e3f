/*
 * Declares the Room database with four DAO accessors for home, notification and unit settings and
 * user rights; ComapDB_Impl supplies the schema and the DAO instances.
 */
package cz.jalvanix.websupervisor.model.db;

import androidx.room.RoomDatabase;

import app.settings2.HomeSettingsDao;
import app.settings2.NotificationSettingsDao;
import app.settings2.UnitSettingsDao;
import app.settings2.UserRightDao;

public abstract class ComapDB extends RoomDatabase {
    public abstract HomeSettingsDao homeSettingsDao();

    public abstract NotificationSettingsDao notificationSettingsDao();

    public abstract UnitSettingsDao unitSettingsDao();

    public abstract UserRightDao userRightDao();
}
