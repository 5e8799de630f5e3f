/*
 * Sets up process-wide state for the app: attachBaseContext stores the raw context in
 * LocaleManager and attaches a localized one, then onCreate starts Firebase and Koin, creates
 * notification channels, installs the RxJava error handler, configures osmdroid and ThreeTen,
 * fills the static provider fields and migrates the login flag. Order matters:
 * LocaleManager.appContext must be set before onCreate reads it for the osmdroid paths, and prefs
 * comes from Koin, so it can be read only after startKoin.
 */
package cz.jalvanix.websupervisor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.jakewharton.threetenabp.AndroidThreeTen;

import app.common.ErrorConsumer;
import app.common.RequestInterceptor;

import org.osmdroid.config.DefaultConfigurationProvider;
import org.jetbrains.anko.Sdk27ServicesKt;
import org.osmdroid.config.IConfigurationProvider;

import cz.jalvanix.websupervisor4.R;

import app.di.AppModules;
import app.di.AppModuleHolder;
import app.di.RepositoryModuleHolder;
import app.di.DataModule;
import app.di.UseCaseModuleHolder;
import app.di.ScreenViewModelModule;
import app.di.UnitsViewModelModule;
import app.di.ViewModelModule;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.lifecycle.ActivityTracker;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;

import io.reactivex.plugins.RxJavaPlugins;

import plugins.PluginSettings;

import providers.BaseProvider;
import providers.CustomProvider;
import providers.ExtendedProvider;
import providers.PrimaryProvider;
import providers.ProviderRegistry;
import providers.SecondaryProvider;

import app.support.FlipperConfig;
import app.support.LocaleManager;

import app.useragent.UserAgent;

import app.util.UiHelpers;

public final class App extends MultiDexApplication {
    /**
     * Lazy, so the Koin lookup in PrefsLookup runs on the first getPrefs call rather than at
     * construction, and later calls return the same instance.
     */
    public final Lazy prefs = LazyKt.lazy(new PrefsLookup(this));
    public FlipperConfig flipperConfig;

    @Override
    public final void attachBaseContext(Context base) {
        // Stored before the wrapped context is built; onCreate later takes the files directory
        // from this same raw context.
        LocaleManager.appContext = base;
        super.attachBaseContext(LocaleManager.INSTANCE.currentLocalizedContext());
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The returned context is discarded, so only the call's side effects matter here.
        LocaleManager.INSTANCE.currentLocalizedContext();
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefs.getValue();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Firebase's own content provider starts it before this on a device; a host that starts no
        // providers gets it here (a second call returns the running instance).
        FirebaseApp.initializeApp(this);

        final class StartKoinDeclaration extends Lambda implements Function1 {
            StartKoinDeclaration() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                KoinApplication $this$startKoin = (KoinApplication) o;
                KoinExtKt.androidContext($this$startKoin, App.this);
                // Koin's context is bound to this Application, then all eight modules are loaded
                // together in one list.
                $this$startKoin.modules(CollectionsKt.listOf(new Module[]{AppModuleHolder.module, AppModules.appModules, DataModule.MODULE, RepositoryModuleHolder.module, ScreenViewModelModule.MODULE, UnitsViewModelModule.MODULE, UseCaseModuleHolder.module, ViewModelModule.MODULE}));
                return Unit.INSTANCE;
            }
        }
        // startKoin runs the declaration right away; getPrefs and anything else resolved from Koin
        // need this line to have run.
        GlobalContext.INSTANCE.startKoin(new StartKoinDeclaration());
        // Assigned here, so the field stays null until onCreate runs.
        this.flipperConfig = new FlipperConfig(new RequestInterceptor());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Notification channels exist only from API 26; both channels use importance 3, the
        // platform's default level, and re-creating an existing channel id on a later start keeps
        // the user's settings for it.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = org.jetbrains.anko.Sdk27ServicesKt.getNotificationManager(this);
            NotificationChannel channel = new NotificationChannel(this.getString(R.string.notification_channel_alarms_id), this.getString(R.string.notification_channel_alarms), 3);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
            notificationManager = org.jetbrains.anko.Sdk27ServicesKt.getNotificationManager(this);
            channel = new NotificationChannel(this.getString(R.string.notification_channel_message_id), this.getString(R.string.notification_channel_messages), 3);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

        // Errors that RxJava cannot deliver to any subscriber go to this handler for the whole
        // process.
        RxJavaPlugins.setErrorHandler(ErrorConsumer.REPORT_AND_RETHROW);
        IConfigurationProvider configuration = org.osmdroid.config.Configuration.getInstance();
        Context context = LocaleManager.appContext;
        File filesDir = context.getFilesDir();
        // Throws ClassCastException if the configuration is any IConfigurationProvider other than
        // DefaultConfigurationProvider.
        DefaultConfigurationProvider defaultConfiguration = (DefaultConfigurationProvider) configuration;
        defaultConfiguration.setOsmdroidBasePath(filesDir);
        context = LocaleManager.appContext;
        // Tiles are cached in the same files directory that serves as the osmdroid base path.
        defaultConfiguration.setOsmdroidTileCache(context.getFilesDir());
        // 100 MB
        defaultConfiguration.setTileFileSystemCacheMaxBytes(104857600L);
        // Created only when no instance is set yet, so the static field keeps a single shared
        // instance.
        if (UserAgent.instance == null) {
            UserAgent.instance = new UserAgent(this);
        }
        String userAgent = UserAgent.instance.stripDiacritics("android");
        defaultConfiguration.setUserAgentValue(userAgent);
        // Loads ThreeTen's time-zone data, which zone-aware date-time code needs before it runs.
        AndroidThreeTen.init(this);

        BaseProvider baseProvider = new BaseProvider();
        // All the static provider fields are set under one lock on ProviderRegistry.class, so code
        // holding the same lock sees either all old or all new values.
        synchronized (ProviderRegistry.class) {
            ProviderRegistry.baseProvider = baseProvider;
            PluginSettings.registry = new ProviderRegistry();
            PluginSettings.baseProvider = new BaseProvider();
            PluginSettings.primaryProvider = new PrimaryProvider();
            PluginSettings.secondaryProvider = new SecondaryProvider();
            PluginSettings.extendedProvider = new ExtendedProvider();
            PluginSettings.customProvider = new CustomProvider();
        }
        // Users stored before the migration flag existed stay logged in
        if (this.getPrefs().contains("user_id") && !this.getPrefs().getBoolean("login_migration_happened", false)) {
            UiHelpers.putBooleanPref(this.getPrefs(), "logged_in", true);
        }

        // Written on every start, so the check above promotes a stored user only on the first run
        // after the flag exists; for example, prefs with user_id and no flag get logged_in true,
        // and later starts skip the check.
        UiHelpers.putBooleanPref(this.getPrefs(), "login_migration_happened", true);
        // Registered last, so the tracker sees every activity created after setup is done.
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}
