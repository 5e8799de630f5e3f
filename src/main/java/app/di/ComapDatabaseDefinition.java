/*
 * Koin singleton definition that builds the Room database from the Android context. It registers
 * the migrations, chooses a journal mode from the device's RAM class and creates the
 * DatabaseConfiguration. It then loads the generated implementation class by reflection and hands
 * it the configuration through init. The DAO definitions fetch this instance from the scope and
 * ask it for their DAOs.
 */
package app.di;

import android.app.ActivityManager;
import android.content.Context;

import cz.jalvanix.websupervisor.model.db.ComapDB;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import database.migration.UserRightMigration;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.room.migration.Migration;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

public final class ComapDatabaseDefinition extends Lambda implements Function2 {
    public static final ComapDatabaseDefinition instance = new ComapDatabaseDefinition();

    public ComapDatabaseDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope single = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Context comes from the Koin application, so this definition works only where Koin was
        // started with an Android context.
        Context ctx = ModuleExtKt.androidContext(single);
        RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
        // Only one migration is supplied; opening a database at a version with no registered path
        // depends on Room's migration settings in the configuration.
        Migration[] migrations = {UserRightMigration.INSTANCE};
        // start and end versions of the added migrations
        HashSet migrationVersions = new HashSet<>();
        for (int i = 0; i < migrations.length; i++) {
            Migration migration = migrations[i];
            migrationVersions.add(migration.startVersion);
            migrationVersions.add(migration.endVersion);
        }
        // The container indexes each migration by its start and end versions so Room can find a
        // path when the schema version changes.
        migrationContainer.addMigrations(migrations);
        // Checked before any executor or helper is created, so a missing context fails with this
        // message instead of later in Room.
        if (ctx == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        // The same IO executor is passed twice below, for queries and for transactions.
        Executor executor = ArchTaskExecutor.getIOThreadExecutor();
        FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
        // journal mode 3 (write-ahead logging) unless the device is low on RAM
        ActivityManager activityManager = (ActivityManager)ctx.getSystemService("activity");
        // A null ActivityManager also falls back to TRUNCATE, so WAL is chosen only when the
        // service exists and reports normal RAM.
        RoomDatabase.JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice() ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE;
        // Database file is "comap.db"; the remaining optional pieces are passed as literal null,
        // false or empty-list values.
        DatabaseConfiguration configuration = new DatabaseConfiguration(ctx, "comap.db", openHelperFactory, migrationContainer,
                null, false, journalMode, executor, executor, null, true, false, null, null, null, null, null, Collections.emptyList(), Collections.emptyList());

        // the generated implementation is named <ClassName>_Impl in the same package
        String packageName = ComapDB.class.getPackage().getName();
        // getCanonicalName is null for local or anonymous classes; ComapDB is a named top-level
        // type here, so it is used directly.
        String canonicalName = ComapDB.class.getCanonicalName();
        // With package cz.jalvanix.websupervisor.model.db and canonical name
        // cz.jalvanix.websupervisor.model.db.ComapDB, this yields "ComapDB_Impl". A nested
        // Outer.Inner would yield "Outer_Inner_Impl".
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                + "_Impl";
        Object implInstance;
        // Loads and initializes the class with ComapDB's own class loader, then calls its public
        // no-argument constructor.
        try {
            implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true, ComapDB.class.getClassLoader()).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                    .append(ComapDB.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
                    .toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(new StringBuilder("Cannot access the constructor").append(ComapDB.class.getCanonicalName())
                    .toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                    .append(ComapDB.class.getCanonicalName()).toString());
        }

        // The implementation is expected to extend RoomDatabase; a class that does not would fail
        // this cast.
        RoomDatabase container = (RoomDatabase)implInstance;
        // RoomDatabase.init takes the configuration from here on: it creates the open helper, checks the
        // auto-migration specs and type converters, adds the auto migrations and sets the executors.
        container.init(configuration);
        // Returned as ComapDB so Koin lookups by that type find it.
        return (ComapDB)container;
    }
}
