/*
 * Single shared Room migration that adds the user_right table, which holds a text primary key
 * right and a non-null integer enabled flag.
 */
package database.migration;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class UserRightMigration extends Migration {
    public static final UserRightMigration INSTANCE = new UserRightMigration();

    private UserRightMigration() {
        // from the schema without user_right (1) to the database's current version (2)
        super(1, 2);
    }

    /**
     * IF NOT EXISTS makes the statement do nothing, rather than fail, on a database that already
     * has user_right.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "database");
        ((SupportSQLiteDatabase) db).execSQL("CREATE TABLE IF NOT EXISTS `user_right` (`right` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`right`))");
    }
}
