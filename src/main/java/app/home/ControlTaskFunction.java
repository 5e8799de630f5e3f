/*
 * Serves as a single RxJava mapping function whose behaviour is picked by kind, with owner cast to
 * the object that kind expects and the input cast unchecked to match. Kinds 0 and 3 look up the
 * permission entry whose global id equals the id from the user repository and read control rights
 * from it: kind 0 builds the full list of five ControlPermission values, kind 3 answers only
 * whether fault reset is allowed. The other kinds read stored home settings, supply defaults when
 * none exist, replace an error with the server from the endpoint repository, register a push
 * token, or pass through a captured upstream Single.
 */
package app.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.api.ActionRunner;
import app.domain.UnitSnapshot;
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

public final class ControlTaskFunction implements io.reactivex.functions.Function, com.google.firebase.components.ComponentFactory {
    /**
     * Selects the branch in both apply and create; a value with no case of its own falls to the
     * default branch of each.
     */
    public final int kind;
    /**
     * Typed per kind in apply: a UnitControlRepository for 0, HomeSettings for 1, UnitPresenter
     * for 2, AlarmListViewModel for 3, MoreViewModel for 4, SyncViewModel for 5 and an upstream
     * Single for any other; a mismatch throws ClassCastException.
     */
    public final Object owner;

    // The control mask's name of each control action (1 start/stop, 2 breakers, 3 state change,
    // 4 fault reset, 5 horn reset); only "FaultReset" is spelled out elsewhere in the code.
    private static final String[] CONTROL_ACTION_NAMES = {"StartStop", "Breakers", "ChangeState", "FaultReset", "HornReset"};

    public ControlTaskFunction(final Object owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 0 hands back owner unchanged. Any other kind was the Crashlytics component factory
     * (see below).
     */
    @Override
    public Object create(final com.google.firebase.components.ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return owner;
            default:
                // The rest built the Crashlytics component the way the library's own registrar does,
                // through package-private library internals (CrashlyticsCore, settings controller);
                // the served library registers that component itself and nothing here asks for it.
                return null;
        }
    }

    @Override
    public Object apply(final Object o) {
        final int kind = this.kind;
        boolean resetAllowed = false;
        // Only kind 3 uses these two; they start as false and null so a missing permission or flag
        // leaves the answer false.
        Boolean resetControl = null;
        switch (kind) {
            case 0: {
                final UnitControlRepository repository = (UnitControlRepository) this.owner;
                final ComapUnit unit = (ComapUnit) o;
                UiHelpers.requireNonNullParam(repository, "this$0");
                UiHelpers.requireNonNullParam(unit, "unit");
                // Takes the first permission whose global id equals the repository user's id; the
                // loop leaves next null when none matches, and a null permission later disables
                // every action.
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
                // Builds one ControlPermission per action, actions 1 to 5 in order.
                final int[] actions = {1, 2, 3, 4, 5};
                final ArrayList list = new ArrayList<>(actions.length);
                // The loop always yields five entries in action order, even when no permission
                // matches.
                for (int action : actions) {
                    List<String> controlMask;
                    boolean contains;
                    // A non-null control mask decides each action by name, e.g. mask [StartStop,
                    // FaultReset] enables actions 1 and 4 only; without a mask the single control
                    // flag applies to all five actions, and a missing flag counts as false.
                    if (permission != null && (controlMask = permission.getControlMask()) != null) {
                        // The name array is indexed by action minus one, so action 4 reads index
                        // 3, FaultReset; reordering that array changes which mask name each action
                        // checks.
                        contains = controlMask.contains(CONTROL_ACTION_NAMES[action - 1]);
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
                final io.reactivex.Flowable settings = homeSettings.homeSettingsDao.observeHomeSettings(id);
                Objects.requireNonNull(settings);
                // The rows stored for the id, as first read.
                return settings.firstOrError();
            }
            case 2: {
                final UnitPresenter unitPresenter = (UnitPresenter) this.owner;
                final List list = (List) o;
                UiHelpers.requireNonNullParam(unitPresenter, "this$0");
                UiHelpers.requireNonNullParam(list, "settings");
                io.reactivex.Flowable result;
                // An empty list runs the ActionRunner, which stores default settings, and emits
                // nothing: the stored row comes back through the settings stream. A non-empty list
                // is emitted as is.
                if (list.isEmpty()) {
                    final io.reactivex.Completable completable = io.reactivex.Completable.fromAction(new ActionRunner(unitPresenter, 2));
                    Objects.requireNonNull(completable);
                    result = completable.toFlowable();
                } else {
                    result = io.reactivex.Flowable.just(list);
                }
                return result;
            }
            case 3: {
                final AlarmListViewModel alarmListViewModel = (AlarmListViewModel) this.owner;
                final UnitSnapshot unitDetail = (UnitSnapshot) o;
                UiHelpers.requireNonNullParam(alarmListViewModel, "this$0");
                UiHelpers.requireNonNullParam(unitDetail, "unitDetail");
                // Same user lookup as kind 0, but only the fault reset right is read.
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
                if (permission != null && (controlMask = permission.getControlMask()) != null) {
                    resetAllowed = controlMask.contains("FaultReset");
                } else {
                    // Without a mask the control flag decides; with no matching permission or a
                    // null flag resetAllowed stays false.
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
                // The error itself is dropped and replaced by the current server value wrapped in
                // a Single, so the stream continues with that value.
                return io.reactivex.Single.just(moreViewModel.endpointRepository.getServer());
            }
            case 5: {
                final SyncViewModel syncViewModel = (SyncViewModel) this.owner;
                final String token = (String) o;
                UiHelpers.requireNonNullParam(syncViewModel, "this$0");
                UiHelpers.requireNonNullParam(token, "token");
                return syncViewModel.userRepository.registerToken(token);
            }
            default: {
                final io.reactivex.Single upstream = (io.reactivex.Single) this.owner;
                final kotlin.Unit unit = (kotlin.Unit) o;
                UiHelpers.requireNonNullParam(upstream, "$upstream");
                UiHelpers.requireNonNullParam(unit, "<anonymous parameter 0>");
                // The Unit input carries no data; whatever arrives, the same captured upstream
                // Single is returned.
                return upstream;
            }
        }
    }
}
