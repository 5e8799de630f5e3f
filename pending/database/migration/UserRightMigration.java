package database.migration;

import room.Migration;

import app.util.UiHelpers;

import sqlite.SqlDatabase;

/**
 * Creates user_right only if it is missing, so rerunning is harmless. The primary key allows one
 * row per right.
 */
public final class UserRightMigration extends Migration {
    public static final UserRightMigration INSTANCE = new UserRightMigration();

    @Override
    public final void migrate(store.Database db) {
        UiHelpers.requireNonNullParam(db, "database");
        ((SqlDatabase) db).execSql("CREATE TABLE IF NOT EXISTS `user_right` (`right` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`right`))");
    }
}
