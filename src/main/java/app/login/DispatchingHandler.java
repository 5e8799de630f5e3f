/*
 * Routes many unrelated callbacks through one class. Each instance pairs a kind number with a
 * target object, and each branch that acts casts the target to the type its kind expects.
 * onChanged, accept, apply and then switch on the kind, while onSuccess, onRefresh, logEvent, c,
 * create and execute ignore it and use the target directly. Screen callbacks update login, map,
 * settings and unit-list view models or start the login screen. Library callbacks forward task
 * results, delete crash report files, count down latches or delegate to the transport store.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import cz.jalvanix.websupervisor.model.api.model.ComapGroup;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.UserSettings;
import cz.jalvanix.websupervisor.model.api.response.CustomerSettings;
import cz.jalvanix.websupervisor.model.api.response.RefreshCredentials;
import cz.jalvanix.websupervisor.model.api.response.UnitDetail;
import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardFragment;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardViewModel;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.ErrorObserver;
import cz.jalvanix.websupervisor.screens.login.LoginActivity;
import cz.jalvanix.websupervisor.screens.login.LoginFragment;
import cz.jalvanix.websupervisor.screens.main.MainActivity;
import cz.jalvanix.websupervisor.screens.map.MapFragment;
import cz.jalvanix.websupervisor.screens.map.MapViewModel;
import cz.jalvanix.websupervisor.screens.more.MoreFragment;
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment;
import cz.jalvanix.websupervisor.screens.units.viewmodels.AllUnitsViewModel;
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsByStateViewModel;
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsGroupViewModel;
import cz.jalvanix.websupervisor4.R;

import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

import app.home.ColorSettings;
import app.home.HomeSettings;
import app.home.ValueMode;
import app.home.TokenStore;
import app.home.UnitCache;
import app.home.UnitControlRepository;
import app.home.UnitStatePresenter;
import app.home.UnitStateSource;
import app.home.UnitWithMainValueAndState;

import app.control.ControlModel;
import app.dashboard.DashboardActions;
import app.domain.UnitSnapshot;
import app.groups.ui.ListItem;
import app.helpers.ShowErrorKt;
import app.model.ColorPreferences;
import app.model.LoadState;
import app.model.Resource;
import app.model.NotificationSetting;
import app.model.SettingsState;
import app.oauth.ProgressHolder;
import app.sync.SyncViewModel;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;

import io.reactivex.SingleEmitter;

public final class  DispatchingHandler implements Observer, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection,
        com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger, com.google.android.gms.tasks.Continuation, com.google.android.gms.tasks.OnSuccessListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, EventListener.Factory, io.reactivex.functions.Consumer {

    // Selects which behaviour of each callback this instance performs.
    public final int this_kind;

    /**
     * Its type depends on both the kind and the method that is called. For example, kind 1 expects
     * a LoginFragment in onChanged() but a UnitControlRepository in accept().
     */
    public final Object target;

    /**
     * Kind 0 ignores the value and opens the sync screen, and kind 1 treats the value as a Boolean
     * bad-URL flag. Any other kind ignores the value and sends the user back to the login screen.
     */
    @Override
    public void onChanged(Object value) {
        switch (this_kind) {
            case 0:
                {
                    LoginFragment fragment = (LoginFragment) target;
                    fragment.openSyncScreen();
                    return;
                }
            case 1:
                {
                    LoginFragment fragment = (LoginFragment) target;
                    // Unboxing a null value here would throw a NullPointerException, so the
                    // observed data must always hold true or false.
                    Boolean badUrl = (Boolean) value;
                    LazyContextView layout = fragment.layout;
                    UiHelpers.checkNotNull(layout);
                    TextInputLayout inputLayoutServer = ((LoginScreenUi) layout).getInputLayoutServer();
                    // With a bad URL, the server field shows the error text and both login buttons
                    // are disabled. With a good URL, the error text is cleared, the error is
                    // turned off and the buttons are enabled again, so the screen follows each new
                    // value.
                    inputLayoutServer.setError(badUrl.booleanValue()
                            ? fragment.getString(R.string.login_error_bad_url)
                            : null);
                    LazyContextView layout1 = fragment.layout;
                    UiHelpers.checkNotNull(layout1);
                    ((LoginScreenUi) layout1).getInputLayoutServer().setErrorEnabled(badUrl);
                    LazyContextView layout2 = fragment.layout;
                    UiHelpers.checkNotNull(layout2);
                    ((LoginScreenUi) layout2).getBtnLogin().setEnabled(!badUrl);
                    LazyContextView layout3 = fragment.layout;
                    UiHelpers.checkNotNull(layout3);
                    View btnLoginAzure = ((LoginScreenUi) layout3).btnLoginAzure;
                    // An unset button reaches throwNotInitialized, and the following throw null
                    // ends the branch even if that helper returns.
                    if (btnLoginAzure == null) {
                        UiHelpers.throwNotInitialized("btnLoginAzure");
                        throw null;
                    }
                    btnLoginAzure.setEnabled(!badUrl);
                    return;
                }
            default:
                {
                    // Restarts the login activity with show_missing_access_rights set to true, no
                    // fragment name and the flags below, then finishes this activity.
                    Activity activity = (MainActivity) target;
                    kotlin.Pair[] pairs = new kotlin.Pair[1];
                    Boolean missingAccessRights = Boolean.TRUE;
                    pairs[0] = new kotlin.Pair<>("show_missing_access_rights", missingAccessRights);
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
                    Intent intent = UiHelpers.pAddArgumentsDuplicateHandler(new Intent(activity, LoginActivity.class));
                    intent.putExtra("fragment_name", (String) null);
                    intent.putExtra("fragment_arguments", bundle);
                    intent.setFlags(268468224);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
        }
    }

    /**
     * The caller must pair each kind with the target type that the called method expects. Nothing
     * is checked here, so a mismatch only shows up as a ClassCastException when a callback runs.
     */
    public DispatchingHandler(Object obj, int kind) {
        this.this_kind = kind;
        this.target = obj;
    }

    /**
     * Kinds 0 to 14 each expect a different value type, and any other kind stores a refreshed
     * token.
     */
    @Override
    public void accept(Object value) {
        switch (this_kind) {
            case 0:
                {
                    ColorSettings colorSettings = (ColorSettings) target;
                    CustomerSettings customerSettings = (CustomerSettings) value;
                    List<UserSettings> items = customerSettings.getItems();
                    ColorPreferences colorPreferences = colorSettings.colors;
                    // Each colour missing from the customer's items falls back to the currently
                    // stored value, so a partial reply keeps the earlier colours. For example, if
                    // only secondaryColor is sent, the other three keys are rewritten with their
                    // old values.
                    Integer primaryColor = colorSettings.findColor("primaryColor", items);
                    Integer primaryTextColor = colorSettings.findColor("primaryTextColor", items);
                    Integer secondaryColor = colorSettings.findColor("secondaryColor", items);
                    Integer secondaryTextColor = colorSettings.findColor("secondaryTextColor", items);
                    colorPreferences.prefs.edit()
                            .putInt("primary_color", primaryColor != null
                                    ? primaryColor.intValue() : colorPreferences.getPrimaryColor())
                            .putInt("primary_text_color", primaryTextColor != null
                                    ? primaryTextColor.intValue() : colorPreferences.getPrimaryTextColor())
                            .putInt("secondary_color", secondaryColor != null
                                    ? secondaryColor.intValue() : colorPreferences.getSecondaryColor())
                            .putInt("secondary_text_color", secondaryTextColor != null
                                    ? secondaryTextColor.intValue() : colorPreferences.getSecondaryTextColor())
                            .apply();

                    // Finds the first item whose key is logoImage. When the iterator runs out, the
                    // loop leaves userSettings null, so a reply with no logo item clears the
                    // stored image.
                    Iterator<UserSettings> iterator = items.iterator();
                    UserSettings userSettings;
                    do {
                        if (!iterator.hasNext()) {
                            userSettings = null;
                            break;
                        }
                        userSettings = iterator.next();
                    } while (!UiHelpers.areEqual(userSettings.getKey(), "logoImage"));

                    String base64file = userSettings != null ? userSettings.getBase64file() : null;

                    if (base64file == null || base64file.length() == 0) {
                        UiHelpers.putStringPref(colorSettings.sharedPreferences, "imageBase64", null);
                    } else {
                        SharedPreferences sharedPreferences = colorSettings.sharedPreferences;
                        UiHelpers.checkNotNull(base64file);
                        // Keeps everything after the first 22 characters. A non-empty string
                        // shorter than 22 characters would make substring throw a
                        // StringIndexOutOfBoundsException.
                        String substring = base64file.substring(22);
                        UiHelpers.putStringPref(sharedPreferences, "imageBase64", substring);
                    }
                    return;
                }
            case 1:
                {
                    UnitControlRepository repository = (UnitControlRepository) target;
                    // Wraps the control model as Loaded and pushes it to the repository's subject
                    // for its subscribers.
                    repository.stateSubject.onNext(new Resource.Loaded<>((ControlModel) value));
                    return;
                }
            case 2:
                {
                    HomeSettings homeSettings = (HomeSettings) target;
                    List list = (List) value;
                    // The first setting in the list decides, and an empty list turns notifications
                    // on. For example, [] gives true and [disabled, enabled] gives false.
                    homeSettings.setNotificationsEnabled(!list.isEmpty()
                            ? ((NotificationSetting) kotlin.collections.CollectionsKt.first(list)).enabled
                            : true);
                    return;
                }
            case 3:
                {
                    UnitStateSource source = (UnitStateSource) target;
                    UnitDetail detail = (UnitDetail) value;
                    UnitCache unitCache = source.unitCache;
                    String unitGuid = source.unitGuid;
                    ComapUnit info = detail.getInfo();
                    // Publishes only the unit info from the detail, keyed by the GUID this source
                    // holds.
                    unitCache.publishUnit(unitGuid, new Resource.Loaded<>(info));
                    return;
                }
            case 4:
                {
                    UnitStatePresenter presenter = (UnitStatePresenter) target;
                    UnitSnapshot overview = (UnitSnapshot) value;
                    // The alarms are emitted before the snapshot, and the cache is written last.
                    // Observers therefore see the alarms change first.
                    presenter.alarmsSubject.onNext(overview.alarms);
                    presenter.resultSubject.onNext(new Resource.Loaded<>(overview));
                    UnitCache unitCache = presenter.unitCache;
                    String unitId = presenter.unitGuid;
                    unitCache.settingsByUnit.put(unitId, overview);
                    return;
                }
            case 5:
                {
                    AutoRefreshImplementation autoRefresh = (AutoRefreshImplementation) target;
                    // Runs the refresh action stored in the auto-refresh helper and ignores the
                    // emitted value.
                    autoRefresh.onRefresh.invoke();
                    return;
                }
            case 6:
                {
                    LoginViewModel viewModel = (LoginViewModel) target;
                    // The emitted value is ignored, and only the loading flag is raised.
                    viewModel.loading.setValue(Boolean.TRUE);
                    return;
                }
            case 7:
                {
                    MainActivity activity = (MainActivity) target;
                    ComapUnit unit = (ComapUnit) value;
                    // The unit detail screen is pushed only while the activity's state is not saved.
                    // Otherwise the tap is ignored.
                    if (!activity.getSupportFragmentManager().isStateSaved()) {
                        activity.replaceFragment(
                                UnitDetailFragment.Companion.newInstance(unit.getDescription().getGuid(),
                                        unit.getDescription().getName(), null, true));
                    }
                    return;
                }
            case 8:
                {
                    MapFragment fragment = (MapFragment) target;
                    CharSequence sequence = (CharSequence) value;
                    MapViewModel model = fragment.getViewModel();
                    String query = sequence.toString();
                    // Compares against the stored query first, so an event that repeats the same
                    // text does not rebuild the results.
                    if (!UiHelpers.areEqual(query, model.searchQuery)) {
                        // Stores the query and publishes the units that match it.
                        model.setUnitsQuery(query);
                    }
                    return;
                }
            case 9:
                {
                    MoreFragment fragment = (MoreFragment) target;
                    LoadState state = (LoadState) value;
                    // Idle leaves the screen as it is; an Error hides the progress and shows
                    // the error.
                    if (state instanceof LoadState.Loading) {
                        fragment.showProgress(R.string.more_logging_out);
                    } else if (UiHelpers.areEqual(state, LoadState.Done.INSTANCE)) {
                        androidx.fragment.app.FragmentActivity hostActivity = fragment.requireActivity();
                        Intent intent = UiHelpers.pAddArgumentsDuplicateHandler(new Intent(hostActivity, LoginActivity.class));
                        intent.putExtra("fragment_name", (String) null);
                        intent.putExtra("fragment_arguments", (Bundle) null);
                        // After a finished logout, the login activity is started with no fragment
                        // name or arguments and the host activity is finished.
                        fragment.startActivity(intent);
                        Activity activity = fragment.getActivity();
                        UiHelpers.checkNotNull(activity);
                        activity.finish();
                    } else if (state instanceof LoadState.Error) {
                        fragment.dismissProgressDialog();
                        ShowErrorKt.showError(fragment, ((LoadState.Error) state).getError());
                    }
                    return;
                }
            case 10:
                {
                    // Published the error as a Failed state into a detail screen's state subject; no view
                    // model here holds such a subject and nothing builds this kind, so the body is
                    // dropped.
                    return;
                }
            case 11:
                {
                    SyncViewModel viewModel = (SyncViewModel) target;
                    Throwable error = (Throwable) value;
                    // Each sync error is logged and recorded in Crashlytics. The progress flag is
                    // then cleared before the error is published, so observers stop showing
                    // progress before they handle the error.
                    com.google.firebase.crashlytics.FirebaseCrashlytics crashReporter = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
                    crashReporter.log("Error while syncing user");
                    crashReporter.recordException(error);
                    viewModel.progressSubject.onNext(Boolean.FALSE);
                    viewModel.errorSubject.onNext(error);
                    return;
                }
            case 12:
                {
                    AllUnitsViewModel viewModel = (AllUnitsViewModel) target;
                    SettingsState filter = (SettingsState) value;
                    // The filter is stored before filtering so that later item updates can reuse
                    // it. The items are narrowed first by the filter, then by mode, and the result
                    // is published.
                    viewModel.filters = filter;
                    viewModel.itemsSubject.onNext(viewModel.filterByMode(viewModel.applyFilter(viewModel.items, filter)));
                    return;
                }
            case 13:
                {
                    UnitsByStateViewModel viewModel = (UnitsByStateViewModel) target;
                    // Restarts the full-reload timer, so it counts from this reload.
                    viewModel.fullRefresh.startAutoRefresh();
                    return;
                }
            case 14:
                {
                    UnitsGroupViewModel viewModel = (UnitsGroupViewModel) target;
                    Iterable items = (List) value;
                    ComapGroup group = viewModel.group;
                    // Keeps only group items whose group GUID equals this view model's group, so
                    // other item types and other groups are dropped.
                    ArrayList matching = new ArrayList<>();
                    for (Object item : items) {
                        ListItem listItem = (ListItem) item;
                        if (listItem instanceof ListItem.GroupItem
                                && UiHelpers.areEqual(((ListItem.GroupItem) listItem).group.getGuid(), group.getGuid())) {
                            matching.add(item);
                        }
                    }
                    ArrayList groups = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(matching, 10));
                    for (Object item : matching) {
                        groups.add((ListItem.GroupItem) item);
                    }
                    // Turns each matching group's units into UnitItem rows built with false,
                    // keeping group and unit order. For example, two matching groups with 2 and 3
                    // units give 5 rows.
                    ArrayList rowLists = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(groups, 10));
                    for (Object item : groups) {
                        Iterable units = ((ListItem.GroupItem) item).units;
                        ArrayList rows = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(units, 10));
                        for (Object unit : units) {
                            rows.add(new ListItem.UnitItem((UnitWithMainValueAndState) unit, false));
                        }
                        rowLists.add(rows);
                    }
                    // Flattens the per-group row lists into a single list.
                    ArrayList allRows = new ArrayList<>();
                    for (Object rows : rowLists) {
                        kotlin.collections.CollectionsKt.addAll(allRows, (Iterable) rows);
                    }
                    // Stores the new rows, then publishes the view model's units after its current
                    // filter and mode are applied.
                    viewModel.updateUnits(allRows);
                    viewModel.unitsSubject.onNext(viewModel.filterByMode(viewModel.applyFilter(viewModel.units, viewModel.filter)));
                    return;
                }
            default:
                {
                    // Any kind outside 0 to 14 saves the refreshed token under the token key in
                    // the token store's preferences, replacing the previous value.
                    ProgressHolder holder = (ProgressHolder) target;
                    RefreshCredentials refreshCredentials = (RefreshCredentials) value;
                    TokenStore tokenStore = holder.tokenStore;
                    String token = refreshCredentials.getToken();
                    UiHelpers.putStringPref(tokenStore.prefs, "token", token);
                    return;
                }
        }
    }

    public Object apply(Object objIoe) {
        // The transport store's Function interface, whose method this is, is not public. Any
        // throwable is rethrown unchanged, so apply() keeps its signature without declaring it.
        try {
            // Both branches return null without reading the argument.
            switch (this_kind) {
                case 3:
                    {
                        // Sent one transport upload request (gzip JSON POST) for the library's CCT
                        // backend; its request and response types are package-private in the served
                        // library, which sends its own uploads, so the body is dropped.
                        return null;
                    }
                default:
                    {
                        // Read cursor rows (id, key, value) into the target map as the transport
                        // store's event metadata; that metadata type is package-private in the
                        // served library, which reads its own store, so the body is dropped.
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // Passes the throwable through rethrowUnchecked, so checked exceptions leave
            // unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onSuccess(Object value) {
        // Completes the single with the string result, and the kind is not read.
        SingleEmitter emitter = (SingleEmitter) target;
        String text = (String) value;
        emitter.onSuccess(text);
    }

    @Override
    public void onRefresh() {
        // A swipe-to-refresh reloads the dashboard cells in full mode. The DashboardActions hook
        // runs on subscribe, errors go to an ErrorObserver on the model's state, and completion
        // does nothing.
        DashboardFragment fragment = (DashboardFragment) target;
        DashboardViewModel model = fragment.getViewModel();
        io.reactivex.disposables.CompositeDisposable disposables = model.disposables;
        io.reactivex.Completable reloading = model.dataReloadingUseCase.cellsFor(ValueMode.FULL).doOnSubscribe(new DashboardActions(model, 0));
        // The subscription joins the model's CompositeDisposable, so clearing that container
        // cancels a reload that is still running.
        UiHelpers.plusAssignDisposable(disposables, io.reactivex.rxkotlin.SubscribersKt.subscribeBy(reloading, new ErrorObserver(model.state), () -> kotlin.Unit.INSTANCE));
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task taskObjIoe) {
        // Kind 8 reports whether a crash report was sent, and kind 9 releases a latch. Any other
        // kind copies the task outcome to a TaskCompletionSource.
        switch (this_kind) {
            case 8:
                {
                    boolean sent;
                    if (taskObjIoe.isSuccessful()) {
                        CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) taskObjIoe.getResult();
                        report.getSessionId();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        File file = report.getReportFile();
                        // A successful task deletes the report's file. The result is true whether
                        // or not the delete worked, and false only when the task failed.
                        if (file.delete()) {
                            file.getPath();
                            Log.isLoggable("FirebaseCrashlytics", 3);
                        } else {
                            file.getPath();
                        }
                        sent = true;
                    } else {
                        taskObjIoe.getException();
                        sent = false;
                    }
                    return sent;
                }
            case 9:
                {
                    ((CountDownLatch) target).countDown();
                    return null;
                }
            default:
                {
                    com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) target;
                    // trySetResult and trySetException do not throw when the source is already
                    // complete, so only the first outcome reaches its listeners.
                    if (taskObjIoe.isSuccessful()) {
                        completionSource.trySetResult(taskObjIoe.getResult());
                    } else {
                        Exception exception = taskObjIoe.getException();
                        completionSource.trySetException(exception);
                    }
                    return null;
                }
        }
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        ((com.google.firebase.crashlytics.AnalyticsDeferredProxy) target).getAnalyticsEventLogger().logEvent(name, bundle);
    }

    public Object c() {
        // The transport store's schema manager (package-private) is an SQLiteOpenHelper.
        return ((android.database.sqlite.SQLiteOpenHelper) target).getWritableDatabase();
    }

    @Override
    public EventListener create(Call call) {
        // The same listener serves every call.
        return (EventListener) target;
    }

    @Override
    public Object execute() {
        // Runs the event store's clean-up and returns its result, and the kind is not read.
        return ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore) target).cleanUp();
    }

    /**
     * Generic erasure makes the cast a no-op, so the original throwable, checked or not, is thrown
     * as it is. The declared RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
