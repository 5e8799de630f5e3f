/*
 * Declares six root-scope singletons: SharedPreferences, ComapDB, three settings DAOs and
 * UserRightDao, each paired with a shared definition object. Every binding goes through
 * AppUtils.buildWith, which returns a SingleInstanceFactory, and that factory joins the eager list
 * only when the module's createdAtStart flag is set. DataModule builds the module with false, so
 * these branches add nothing and each instance is created on its first lookup. Declaration order
 * does not set creation order: ComapDbDefinition resolves ComapDB only when UserRightDao is first
 * requested.
 */
package app.di;

import kotlin.collections.CollectionsKt;
import org.koin.core.definition.Kind;
import android.content.SharedPreferences;

import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.jvm.functions.Function1;
import app.functions.AppUtils;
import app.settings2.HomeSettingsDao;
import app.settings2.NotificationSettingsDao;
import app.settings2.UnitSettingsDao;
import app.settings2.UserRightDao;
import app.util.UiHelpers;
import kotlin.Unit;
import cz.jalvanix.websupervisor.model.db.ComapDB;

public final class DataModuleSetup extends Lambda implements Function1 {

    public static final DataModuleSetup INSTANCE = new DataModuleSetup();

    public DataModuleSetup() {
        super(1);
    }

    @Override
    public final Object invoke(Object moduleArg) {
        Module configurer = (Module) moduleArg;
        UiHelpers.requireNonNullParam(configurer, "$this$module");
        PreferencesDefinition preferencesDefinition = PreferencesDefinition.instance;
        // All six bindings share the root-scope qualifier and are resolved from the root scope.
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The SingleInstanceFactory from buildWith is appended to definitions only when the module has
        // createdAtStart set; every single below repeats this check.
        SingleInstanceFactory single = AppUtils.buildWith(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, preferencesDefinition, Kind.Singleton, CollectionsKt.emptyList()), configurer);
        // This is false for DataModule as it is built, so SharedPreferences is created lazily.
        if (configurer.get_createdAtStart()) {
            configurer.getEagerInstances().add(single);
        }
        ComapDatabaseDefinition comapDatabaseDefinition = ComapDatabaseDefinition.instance;
        // The BeanDefinition arguments are the scope qualifier, the bound class, no qualifier, the
        // definition function, the Singleton kind and no secondary types, so each instance is
        // found only by its exact class.
        SingleInstanceFactory single2 = AppUtils.buildWith(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ComapDB.class), null, comapDatabaseDefinition, Kind.Singleton, CollectionsKt.emptyList()), configurer);
        if (configurer.get_createdAtStart()) {
            configurer.getEagerInstances().add(single2);
        }
        PrimaryDaoDefinition primaryDaoDefinition = PrimaryDaoDefinition.instance;
        SingleInstanceFactory single3 = AppUtils.buildWith(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HomeSettingsDao.class), null, primaryDaoDefinition, Kind.Singleton, CollectionsKt.emptyList()), configurer);
        if (configurer.get_createdAtStart()) {
            configurer.getEagerInstances().add(single3);
        }
        // TertiaryDaoDefinition is bound to UnitSettingsDao, and below SecondaryDaoDefinition is
        // bound to NotificationSettingsDao. The local variable names are swapped relative to the
        // classes they hold.
        TertiaryDaoDefinition secondaryDaoDefinition = TertiaryDaoDefinition.instance;
        SingleInstanceFactory single4 = AppUtils.buildWith(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UnitSettingsDao.class), null, secondaryDaoDefinition, Kind.Singleton, CollectionsKt.emptyList()), configurer);
        if (configurer.get_createdAtStart()) {
            configurer.getEagerInstances().add(single4);
        }
        SecondaryDaoDefinition tertiaryDaoDefinition = SecondaryDaoDefinition.instance;
        SingleInstanceFactory single5 = AppUtils.buildWith(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(NotificationSettingsDao.class), null, tertiaryDaoDefinition, Kind.Singleton, CollectionsKt.emptyList()), configurer);
        if (configurer.get_createdAtStart()) {
            configurer.getEagerInstances().add(single5);
        }
        ComapDbDefinition comapDbDefinition = ComapDbDefinition.INSTANCE;
        // UserRightDao is not built on its own: ComapDbDefinition takes it from the ComapDB
        // singleton declared above.
        SingleInstanceFactory single6 = AppUtils.buildWith(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UserRightDao.class), null, comapDbDefinition, Kind.Singleton, CollectionsKt.emptyList()), configurer);
        if (configurer.get_createdAtStart()) {
            configurer.getEagerInstances().add(single6);
        }
        // The module is configured by side effect on configurer, and Unit satisfies Function1.
        return Unit.INSTANCE;
    }
}
