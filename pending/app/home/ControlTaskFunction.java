package app.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

import app.api.ActionRunner;
import app.detail.UnitDetail;
import app.enums.IntArrays;
import app.functions.AppUtils;
import app.login.DispatchingHandler;
import app.more.MoreViewModel;
import app.sync.SyncViewModel;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.UnitPermission;
import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * One function class serving several roles chosen by kind. The owner and the input are cast
 * unchecked to the types each kind expects, so a mismatched kind and owner throws
 * ClassCastException.
 */
public final class ControlTaskFunction implements a9.o_2, y4.e {
    public final int kind;
    public final Object owner;

    public ControlTaskFunction(final Object owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 0 hands back owner unchanged. Any other kind builds the Crashlytics component from the
     * container.
     */
    @Override
    public Object b(final y4.c_2 componentContainer) {
        switch (this.kind) {
            case 0:
                return owner;
            default: {
                Objects.requireNonNull((CrashlyticsRegistrar) owner);
                y4.u_2 container = (y4.u_2) componentContainer;
                u4.d_2 app = container.d(u4.d_2.class);
                v5.a_2 nativeDeferred = container.q(a5.a_2.class);
                v5.a_2 analyticsDeferred = container.q(w4.a_2.class);
                w5.e installations = container.d(w5.e.class);
                app.a();
                Context context = app.a;
                String packageName = context.getPackageName();
                i5.d_2 fileStore = new i5.d_2(context);
                d5.c0 dataCollection = new d5.c0(app);
                d5.g0_2 idManager = new d5.g0_2(context, packageName, installations, dataCollection);
                a5.c_2 nativeProvider = new a5.c_2(nativeDeferred);
                z4.b_2 analyticsDependencies = new z4.b_2(analyticsDeferred);
                ExecutorService crashHandlerExecutor = d5.f0_2.a("Crashlytics Exception Handler");
                d5.x_2 core;
                core = new d5.x_2(app, idManager, nativeProvider, dataCollection, new z4.a_2(analyticsDependencies),
                        new DispatchingHandler(analyticsDependencies, 7), fileStore, crashHandlerExecutor);
                app.a();
                String appId = app.c.b;
                String mappingId = d5.e.e(context);
                Log.isLoggable("FirebaseCrashlytics", 3);
                a5.d_2 versionProvider = new a5.d_2(context);
                z4.f_2 result = null;
                String versionCode;
                String versionName;
                d5.a_2 appData;
                try {
                    String appPackageName = context.getPackageName();
                    String installerPackage = idManager.d();
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appPackageName, 0);
                    versionCode = Integer.toString(packageInfo.versionCode);
                    String rawVersionName = packageInfo.versionName;
                    // PackageInfo.versionName can be null; "0.0" is used instead, so the settings
                    // request and the instance id input always get a version name.
                    versionName = rawVersionName == null ? "0.0" : rawVersionName;
                    appData = new d5.a_2(appId, mappingId, installerPackage, appPackageName, versionCode, versionName,
                            versionProvider);
                } catch (PackageManager.NameNotFoundException e) {
                    return result;
                }
                Log.isLoggable("FirebaseCrashlytics", 2);
                ExecutorService startupExecutor = d5.f0_2.a("com.google.firebase.crashlytics.startup");
                UiHelpers requestFactory = new UiHelpers();
                String installerPackage = idManager.d();
                xa.f_2 clock = new xa.f_2();
                k5.f_2 clockSettings = new k5.f_2(clock);
                k5.f_2 fileSettings = new k5.f_2(fileStore);
                Locale locale = Locale.US;
                String settingsUrl = String.format(locale,
                        "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/%s/settings", appId);
                k5.b_2 settingsCall = new k5.b_2(settingsUrl, requestFactory);
                String deviceModel = String.format(locale, "%s/%s", idManager.e(Build.MANUFACTURER), idManager.e(Build.MODEL));
                String osBuildVersion = idManager.e(Build.VERSION.INCREMENTAL);
                String osDisplayVersion = idManager.e(Build.VERSION.RELEASE);
                // These parts are the input for the instance id: mapping id, app id, version name
                // and version code.
                String[] parts = {d5.e.e(context), appId, versionName, versionCode};
                ArrayList list = new ArrayList<>();
                // Null parts are skipped. The others lose hyphens and are lowercased with
                // Locale.US, so the result does not depend on the default locale.
                for (int i = 0; i < 4; i++) {
                    String part = parts[i];
                    if (part != null) {
                        list.add(part.replace("-", "").toLowerCase(Locale.US));
                    }
                }
                // Sorting makes the joined string independent of the order of parts. For example,
                // "42" and "1.2-B" become "1.2b" and "42", which join as "1.2b42".
                Collections.sort(list);
                StringBuilder builder = new StringBuilder();
                for (String part : (ArrayList<String>) list) {
                    builder.append(part);
                }
                String joined = builder.toString();
                // When every part is null, instanceId stays null and d5.e.l is not called.
                String instanceId = joined.length() > 0 ? d5.e.l(joined) : null;
                // Only whether an installer package is known decides which of the two values is
                // passed.
                int deliveryMechanism = AppUtils.enumValue(installerPackage != null ? 4 : 1);
                k5.i_2 settingsRequest = new k5.i_2(appId, deviceModel, osBuildVersion, osDisplayVersion, idManager,
                        instanceId, versionName, versionCode, deliveryMechanism);
                k5.e settingsController = new k5.e(context, settingsRequest, clock, clockSettings, fileSettings,
                        settingsCall, dataCollection);
                k5.c_2 settings;
                m3.i_2 task;
                // Settings from a(1) are applied only when the stored existing_instance_identifier
                // equals settingsController.b.f and a(1) returns non-null. If the key is missing,
                // "" is compared.
                if (d5.e.g(settingsController.a).getString("existing_instance_identifier", "").equals(settingsController.b.f)
                        && (settings = settingsController.a(1)) != null) {
                    settingsController.h.set(settings);
                    settingsController.i.get().d(settings);
                    task = m3.l_2.e(null);
                } else {
                    // Otherwise any result of a(3) is applied first. Observers then have settings
                    // while the fetch below waits on both data-collection tasks.
                    k5.c_2 cachedSettings = settingsController.a(3);
                    if (cachedSettings != null) {
                        settingsController.h.set(cachedSettings);
                        settingsController.i.get().d(cachedSettings);
                    }
                    d5.c0 controllerDataCollection = settingsController.g;
                    m3.z_2 automaticTask = controllerDataCollection.f.a;
                    m3.z_2 explicitTask;
                    // The explicit task is read under the lock on controllerDataCollection.b.
                    synchronized (controllerDataCollection.b) {
                        explicitTask = controllerDataCollection.c.a;
                    }
                    ExecutorService sharedExecutor = d5.k0_2.a;
                    m3.j_2 taskSource = new m3.j_2<>();
                    r0.b_2 continuation = new r0.b_2(taskSource, 8);
                    // Both tasks feed the same continuation and taskSource, and the settings fetch
                    // chains from taskSource.a on startupExecutor.
                    automaticTask.f(startupExecutor, continuation);
                    explicitTask.f(startupExecutor, continuation);
                    task = taskSource.a.o(startupExecutor, new k5.d_2(settingsController));
                }
                task.f(startupExecutor, new z4.d_2());
                // The result of core.c is handed to the startup task queued next, which also gets
                // core and the settings controller.
                boolean initialized = core.c(appData, settingsController);
                m3.l_2.c(startupExecutor, new z4.e(initialized, core, settingsController));
                result = new z4.f_2(core);
                return result;
            }
        }
    }

    @Override
    public Object apply(final Object o) {
        final int kind = this.kind;
        boolean resetAllowed = false;
        Boolean resetControl = null;
        switch (kind) {
            case 0: {
                final UnitControlRepository repository = (UnitControlRepository) this.owner;
                final ComapUnit unit = (ComapUnit) o;
                UiHelpers.requireNonNullParam(repository, "this$0");
                UiHelpers.requireNonNullParam(unit, "unit");
                // Finds the first permission whose global id equals the current user's id; next
                // stays null when none matches.
                final Iterator<UnitPermission> iterator = unit.getDescription().getPermissions().iterator();
                Object next;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                } while (!UiHelpers.areEqual(((UnitPermission) next).getGlobalId(), repository.userRepository.getUserId()));
                final UnitPermission permission = (UnitPermission) next;
                // Builds one ControlPermission per action, in the order IntArrays.values(5)
                // returns.
                final int[] actions = IntArrays.values(5);
                final ArrayList list = new ArrayList<>(actions.length);
                for (int action : actions) {
                    List<String> controlMask;
                    boolean contains;
                    // A control mask takes priority: when present, an action is enabled only if
                    // its name is listed. Without a mask, the single control flag applies to every
                    // action. A missing permission or a null flag means disabled.
                    if (permission != null && (controlMask = permission.getControlMask()) != null) {
                        contains = controlMask.contains(android.support.v4.media.a_2.a(action));
                    } else {
                        Boolean control;
                        if (permission != null) {
                            control = permission.getControl();
                        } else {
                            control = null;
                        }
                        contains = control != null ? control.booleanValue() : false;
                    }
                    list.add(new ControlPermission(action, contains));
                }
                return list;
            }
            case 1: {
                final HomeSettings homeSettings = (HomeSettings) this.owner;
                final String id = (String) o;
                UiHelpers.requireNonNullParam(homeSettings, "this$0");
                UiHelpers.requireNonNullParam(id, "id");
                final v8.g_2 settings = homeSettings.homeSettingsDao.getById(id);
                // A missing row for the id throws NullPointerException here rather than emitting
                // null.
                Objects.requireNonNull(settings);
                return s9.a_2.h(new g9.d_2<>(settings));
            }
            case 2: {
                final UnitPresenter unitPresenter = (UnitPresenter) this.owner;
                final List list = (List) o;
                UiHelpers.requireNonNullParam(unitPresenter, "this$0");
                UiHelpers.requireNonNullParam(list, "settings");
                v8.g_2 result;
                // An empty list first runs the ActionRunner and then maps through
                // SettingsListFunction. A non-empty list is emitted as is.
                if (list.isEmpty()) {
                    final v8.b_2 completable = v8.b_2.g(new ActionRunner(unitPresenter, 2));
                    Objects.requireNonNull(completable);
                    final v8.w_2 single = s9.a_2.h(new f9.j_2<>(completable));
                    Objects.requireNonNull(single);
                    result = (single instanceof d9.b_2 ? ((d9.b_2) single).c() : s9.a_2.e(new k9.l_2<>(single)))
                            .b(new SettingsListFunction(list, 0));
                } else {
                    final int bufferSize = v8.g_2.d;
                    result = s9.a_2.e(new g9.k_2<>(list));
                }
                return result;
            }
            case 3: {
                final AlarmListViewModel alarmListViewModel = (AlarmListViewModel) this.owner;
                final UnitDetail unitDetail = (UnitDetail) o;
                UiHelpers.requireNonNullParam(alarmListViewModel, "this$0");
                UiHelpers.requireNonNullParam(unitDetail, "unitDetail");
                final Iterator<UnitPermission> iterator = unitDetail.unit.getDescription().getPermissions().iterator();
                Object next;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                } while (!UiHelpers.areEqual(((UnitPermission) next).getGlobalId(), alarmListViewModel.userRepository.getUserId()));
                final UnitPermission permission = (UnitPermission) next;
                List<String> controlMask;
                // Fault reset is allowed when "FaultReset" is in the mask. Without a mask, the
                // control flag decides. With no matching permission or a null flag, the result is
                // false.
                if (permission != null && (controlMask = permission.getControlMask()) != null) {
                    resetAllowed = controlMask.contains("FaultReset");
                } else {
                    if (permission != null) {
                        resetControl = permission.getControl();
                    }
                    if (resetControl != null) {
                        resetAllowed = resetControl;
                    }
                }
                return resetAllowed;
            }
            case 4: {
                final MoreViewModel moreViewModel = (MoreViewModel) this.owner;
                final Throwable error = (Throwable) o;
                UiHelpers.requireNonNullParam(moreViewModel, "this$0");
                UiHelpers.requireNonNullParam(error, "it");
                // The error itself is ignored; the current endpoint is returned instead.
                return v8.w_2.l(moreViewModel.endpointRepository.currentEndpoint());
            }
            case 5: {
                final SyncViewModel syncViewModel = (SyncViewModel) this.owner;
                final String token = (String) o;
                UiHelpers.requireNonNullParam(syncViewModel, "this$0");
                UiHelpers.requireNonNullParam(token, "token");
                return syncViewModel.userRepository.registerToken(token);
            }
            default: {
                // The incoming value is ignored, and the captured upstream is returned unchanged.
                final v8.w_2 upstream = (v8.w_2) this.owner;
                final w9.k_2 unit = (w9.k_2) o;
                UiHelpers.requireNonNullParam(upstream, "$upstream");
                UiHelpers.requireNonNullParam(unit, "<anonymous parameter 0>");
                return upstream;
            }
        }
    }
}
