package app.di;

import android.content.SharedPreferences;

import app.di.core.Collector;
import app.di.core.Config;
import app.di.core.Configurer;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.Qualifier;
import app.di.core.ScopeQualifiers;
import app.di.core.ValueCallback;
import app.functions.AppUtils;
import app.settings2.HomeSettingsDao;
import app.settings2.NotificationSettingsDao;
import app.settings2.UnitSettingsDao;
import app.settings2.UserRightDao;
import app.util.UiHelpers;
import app.util.types.Unit;
import cz.jalvanix.websupervisor.model.db.ComapDB;

/**
 * Registers the storage graph under the root qualifier with kind 1: SharedPreferences, ComapDB,
 * three settings DAOs and UserRightDao.
 */
public final class DataModuleSetup extends Lambda implements ValueCallback {

    public static final DataModuleSetup INSTANCE = new DataModuleSetup();

    public DataModuleSetup() {
        super(1);
    }

    @Override
    public final Object invoke(Object moduleArg) {
        Configurer configurer = (Configurer) moduleArg;
        UiHelpers.requireNonNullParam(configurer, "$this$module");
        PreferencesDefinition preferencesDefinition = PreferencesDefinition.instance;
        Qualifier rootQualifier = ScopeQualifiers.root;
        // The Collector from buildWith is appended to definitions only when the module has
        // createdAtStart set; every single below repeats this check.
        Collector single = AppUtils.buildWith(new Config(rootQualifier, HandlerHolder.classOf(SharedPreferences.class), preferencesDefinition, 1), configurer);
        if (configurer.createdAtStart) {
            configurer.definitions.add(single);
        }
        ComapDatabaseDefinition comapDatabaseDefinition = ComapDatabaseDefinition.instance;
        // ComapDB has to stay registered, because UserRightDao further down is read from it.
        Collector single2 = AppUtils.buildWith(new Config(rootQualifier, HandlerHolder.classOf(ComapDB.class), comapDatabaseDefinition, 1), configurer);
        if (configurer.createdAtStart) {
            configurer.definitions.add(single2);
        }
        PrimaryDaoDefinition primaryDaoDefinition = PrimaryDaoDefinition.instance;
        Collector single3 = AppUtils.buildWith(new Config(rootQualifier, HandlerHolder.classOf(HomeSettingsDao.class), primaryDaoDefinition, 1), configurer);
        if (configurer.createdAtStart) {
            configurer.definitions.add(single3);
        }
        SecondaryDaoDefinition secondaryDaoDefinition = SecondaryDaoDefinition.instance;
        Collector single4 = AppUtils.buildWith(new Config(rootQualifier, HandlerHolder.classOf(UnitSettingsDao.class), secondaryDaoDefinition, 1), configurer);
        if (configurer.createdAtStart) {
            configurer.definitions.add(single4);
        }
        TertiaryDaoDefinition tertiaryDaoDefinition = TertiaryDaoDefinition.instance;
        Collector single5 = AppUtils.buildWith(new Config(rootQualifier, HandlerHolder.classOf(NotificationSettingsDao.class), tertiaryDaoDefinition, 1), configurer);
        if (configurer.createdAtStart) {
            configurer.definitions.add(single5);
        }
        // ComapDbDefinition obtains UserRightDao from ComapDB, so UserRightDao can only be
        // resolved while a ComapDB definition exists.
        ComapDbDefinition comapDbDefinition = ComapDbDefinition.INSTANCE;
        Collector single6 = AppUtils.buildWith(new Config(rootQualifier, HandlerHolder.classOf(UserRightDao.class), comapDbDefinition, 1), configurer);
        if (configurer.createdAtStart) {
            configurer.definitions.add(single6);
        }
        return Unit.INSTANCE;
    }
}
