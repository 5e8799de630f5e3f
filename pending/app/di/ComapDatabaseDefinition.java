package app.di;

import android.app.ActivityManager;
import android.content.Context;

import cz.jalvanix.websupervisor.model.db.ComapDB;

import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import runtime.Lambda;
import functions.Function2;
import intrinsics.Intrinsics;
import scope.Scope;
import parameter.ParametersHolder;
import app.functions.AppUtils;
import app.util.NumberUtils;
import app.db.DbMigrations;
import arch.ArchTaskExecutor;
import framework.FrameworkSQLiteOpenHelperFactory;
import migration.AutoMigrationSpec;
import migration.Migration;
import roomdb.AutoClosingRoomOpenHelper;
import roomdb.DatabaseConfiguration;
import roomdb.RoomDatabase;
import roomdb.SQLiteCopyOpenHelper;
import roomdb.TransactionExecutor;

/**
 * Builds the Room database "comap.db" step by step. It registers migrations, picks a journal mode,
 * instantiates the generated ComapDB class, then checks auto-migration specs and type converters
 * against the configuration.
 */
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
        Context ctx = NumberUtils.applicationContext(single);
        RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
        // Only one manual migration is registered. Auto migrations are merged in further down.
        Migration[] migrations = {DbMigrations.schemaMigration};
        // start and end versions of the added migrations
        HashSet migrationVersions = new HashSet<>();
        for (int i = 0; i < migrations.length; i++) {
            Migration migration = migrations[i];
            migrationVersions.add(migration.startVersion);
            migrationVersions.add(migration.endVersion);
        }
        migrationContainer.addMigrations(migrations);
        // A null application context stops the build here, before any executor, helper or file is
        // set up.
        if (ctx == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor executor = ArchTaskExecutor.ioThreadExecutor;
        FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
        // journal mode 3 (write-ahead logging) unless the device is low on RAM
        ActivityManager activityManager = (ActivityManager)ctx.getSystemService("activity");
        // A null ActivityManager or a low-RAM device gives mode 2. Only mode 3 turns on
        // write-ahead logging further down.
        int journalMode = activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2;
        // The same executor serves both queries and transactions. Transactions get it wrapped in a
        // TransactionExecutor below.
        DatabaseConfiguration configuration = new DatabaseConfiguration(ctx, "comap.db", openHelperFactory, migrationContainer,
                journalMode, executor, executor);

        // the generated implementation is named <ClassName>_Impl in the same package
        String packageName = ComapDB.class.getPackage().getName();
        String canonicalName = ComapDB.class.getCanonicalName();
        // With package cz.jalvanix.websupervisor.model.db and canonical name
        // cz.jalvanix.websupervisor.model.db.ComapDB, this yields "ComapDB_Impl". A nested
        // Outer.Inner would yield "Outer_Inner_Impl".
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                + "_Impl";
        Object implInstance;
        try {
            // This needs an accessible no-argument constructor on the generated class. Each
            // reflective failure is rethrown with ComapDB's name in the message.
            implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true, ComapDB.class.getClassLoader()).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(AppUtils.builderOf("cannot find implementation for ")
                    .append(ComapDB.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
                    .toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(AppUtils.builderOf("Cannot access the constructor").append(ComapDB.class.getCanonicalName())
                    .toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(AppUtils.builderOf("Failed to create an instance of ")
                    .append(ComapDB.class.getCanonicalName()).toString());
        }

        RoomDatabase container = (RoomDatabase)implInstance;
        // The open helper must exist before the steps below, which unwrap it and set write-ahead
        // logging on it.
        container.openHelper = container.createOpenHelper(configuration);
        // Every spec type the database requires must match one configured spec instance. Otherwise
        // the build fails with IllegalArgumentException.
        Set requiredAutoMigrationSpecs = container.getRequiredAutoMigrationSpecs();
        BitSet usedSpecs = new BitSet();
        Iterator specIterator = requiredAutoMigrationSpecs.iterator();
        while (specIterator.hasNext()) {
            Class clazz = (Class)specIterator.next();
            int index = -1;
            // The scan runs from the last configured spec down. If two specs match, the later one
            // wins and only it is marked used.
            for (int i = configuration.autoMigrationSpecs.size() - 1; i >= 0; i--) {
                if (clazz.isAssignableFrom(configuration.autoMigrationSpecs.get(i).getClass())) {
                    usedSpecs.set(i);
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                throw new IllegalArgumentException(AppUtils.builderOf("A required auto migration spec (")
                        .append(clazz.getCanonicalName()).append(") is missing in the database configuration.").toString());
            }
            container.autoMigrationSpecs.put(clazz, (AutoMigrationSpec)configuration.autoMigrationSpecs.get(index));
        }
        // A configured spec that no required type matched is also an error, so extra specs cannot
        // go unnoticed.
        for (int index = configuration.autoMigrationSpecs.size() - 1; index >= 0; index--) {
            if (!usedSpecs.get(index)) {
                throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
            }
        }

        // A generated auto migration is added only when no migration already starts at its start
        // version. That way the manual migration takes precedence.
        for (Migration migration : (List<Migration>)container.getAutoMigrations()) {
            if (!Collections.unmodifiableMap(configuration.migrationContainer.migrations).containsKey(migration.startVersion)) {
                configuration.migrationContainer.addMigration(migration);
            }
        }

        // When the helper wraps a prepackaged-copy helper, that helper receives the final
        // configuration.
        SQLiteCopyOpenHelper copyOpenHelper = container.unwrapOpenHelper(SQLiteCopyOpenHelper.class, container.openHelper);
        if (copyOpenHelper != null) {
            copyOpenHelper.databaseConfiguration = configuration;
        }
        if (container.unwrapOpenHelper(AutoClosingRoomOpenHelper.class, container.openHelper) != null) {
            Objects.requireNonNull(container.invalidationTracker);
            throw null;
        }

        // This stays true only when journalMode 3 was chosen above.
        boolean writeAheadLoggingEnabled = configuration.journalMode == 3;
        container.openHelper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
        container.callbacks = null;
        container.queryExecutor = configuration.queryExecutor;
        container.transactionExecutor = new TransactionExecutor(configuration.transactionExecutor);
        container.allowMainThreadQueries = false;

        // Type converters follow the same rule as specs. Each required converter must match a
        // configured instance, searched from the end, and every configured instance must be used.
        Map requiredTypeConverters = container.getRequiredTypeConverters();
        BitSet usedConverters = new BitSet();
        for (Map.Entry entry : (Set<Map.Entry>)requiredTypeConverters.entrySet()) {
            Class key = (Class)entry.getKey();
            for (Class converter : (List<Class>)entry.getValue()) {
                int index = -1;
                for (int i = configuration.typeConverters.size() - 1; i >= 0; i--) {
                    if (converter.isAssignableFrom(configuration.typeConverters.get(i).getClass())) {
                        usedConverters.set(i);
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    throw new IllegalArgumentException("A required type converter (" + converter + ") for "
                            + key.getCanonicalName() + " is missing in the database configuration.");
                }
                container.typeConverters.put(converter, configuration.typeConverters.get(index));
            }
        }
        // A configured converter that no entity required fails the build.
        for (int index = configuration.typeConverters.size() - 1; index >= 0; index--) {
            if (!usedConverters.get(index)) {
                Object converter = configuration.typeConverters.get(index);
                throw new IllegalArgumentException("Unexpected type converter " + converter
                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
            }
        }
        return (ComapDB)container;
    }
}
