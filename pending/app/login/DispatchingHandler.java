package app.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.v_2;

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

import d5.a0;

import f2.o_2;
import f2.s_2;

import app.home.ColorSettings;
import app.home.HomeSettings;
import app.home.RefreshType;
import app.home.TokenStore;
import app.home.UnitCache;
import app.home.UnitControlRepository;
import app.home.UnitStatePresenter;
import app.home.UnitStateSource;
import app.home.UnitWithMainValueAndState;

import app.control.ControlModel;
import app.dashboard.DashboardActions;
import app.dashboard.StateErrorHandler;
import app.details.DetailViewModel;
import app.groups.ui.ListItem;
import app.model.ColorPreferences;
import app.model.LoadState;
import app.model.Resource;
import app.model.UnitFilter;
import app.notifications.NotificationSetting;
import app.session.ProgressHolder;
import app.sync.SyncViewModel;
import app.ui.base.LazyContextView;
import app.unitstate.UnitOverview;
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
import okhttp3.internal.Util;

import v8.x_2;

/**
 * One class stands in for many callbacks. The target must be the exact type that the chosen branch
 * casts to, or the call fails with ClassCastException. The same kind number means a different
 * branch in each method.
 */
public final class  DispatchingHandler implements v_2, o.a_2, g2.b_2.a_2,
        o_2.c_2, o_2.a_2, b5.a_2, m3.a_2, m3.f_2, m1.e.h_2, EventListener.Factory, a9.g_2 {

    // Selects which behaviour of each callback this instance performs.
    public final int this_kind;

    /**
     * Its type depends on both the kind and the method that is called. For example, kind 1 expects
     * a LoginFragment in a() but a UnitControlRepository in accept().
     */
    public final Object target;

    @Override
    public void a(Object value) {
        // Kinds 0 and 1 expect a LoginFragment target. Every other kind falls to the default
        // branch and expects a MainActivity.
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
                    // The value must be a non-null Boolean, because it is unboxed for both the
                    // error state and the button state.
                    Boolean badUrl = (Boolean) value;
                    LazyContextView layout = fragment.layout;
                    UiHelpers.checkNotNull(layout);
                    TextInputLayout inputLayoutServer = ((LoginScreenUi) layout).getInputLayoutServer();
                    // A null error clears any message shown earlier, so an address that becomes
                    // valid again removes the old error.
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
                    // The Azure button is a late-initialised field. Reaching this point before it
                    // is set throws instead of failing silently.
                    if (btnLoginAzure == null) {
                        UiHelpers.throwNotInitialized("btnLoginAzure");
                        throw null;
                    }
                    btnLoginAzure.setEnabled(!badUrl);
                    return;
                }
            default:
                {
                    Activity activity = (MainActivity) target;
                    w9.e[] pairs = new w9.e[1];
                    Boolean missingAccessRights = Boolean.TRUE;
                    // The login screen receives this flag to explain why the user was sent back.
                    pairs[0] = new w9.e<>("show_missing_access_rights", missingAccessRights);
                    Bundle bundle = hc.a_2.j(pairs);
                    Intent intent = UiHelpers.prepareIntent(new Intent(activity, LoginActivity.class));
                    intent.putExtra("fragment_name", (String) null);
                    intent.putExtra("fragment_arguments", bundle);
                    intent.setFlags(268468224);
                    activity.startActivity(intent);
                    // Finishing the main activity keeps the user from navigating back into it once
                    // access rights are found missing.
                    activity.finish();
                    return;
                }
        }
    }

    public DispatchingHandler(Object obj, int kind) {
        this.this_kind = kind;
        this.target = obj;
    }

    @Override
    public void accept(Object value) {
        switch (this_kind) {
            case 0:
                {
                    ColorSettings colorSettings = (ColorSettings) target;
                    CustomerSettings customerSettings = (CustomerSettings) value;
                    List<UserSettings> items = customerSettings.getItems();
                    ColorPreferences colorPreferences = colorSettings.colors;
                    // A colour that the settings cannot resolve keeps its currently stored value.
                    // A response with no colour entries therefore leaves the saved theme
                    // unchanged.
                    Integer primaryColor = colorSettings.resolveColor("primaryColor", items);
                    Integer primaryTextColor = colorSettings.resolveColor("primaryTextColor", items);
                    Integer secondaryColor = colorSettings.resolveColor("secondaryColor", items);
                    Integer secondaryTextColor = colorSettings.resolveColor("secondaryTextColor", items);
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

                    // Finds the first item whose key is "logoImage". If none matches, userSettings
                    // ends up null.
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

                    // A missing or empty logo clears the stored image rather than keeping an older
                    // one.
                    if (base64file == null || base64file.length() == 0) {
                        UiHelpers.setStringPref(colorSettings.sharedPreferences, "imageBase64", null);
                    } else {
                        SharedPreferences sharedPreferences = colorSettings.sharedPreferences;
                        UiHelpers.checkNotNull(base64file);
                        // Only the text after the first 22 characters is stored.
                        String substring = base64file.substring(22);
                        UiHelpers.setStringPref(sharedPreferences, "imageBase64", substring);
                    }
                    return;
                }
            case 1:
                {
                    UnitControlRepository repository = (UnitControlRepository) target;
                    repository.state.onNext(new Resource.Loaded<>((ControlModel) value));
                    return;
                }
            case 2:
                {
                    HomeSettings homeSettings = (HomeSettings) target;
                    List list = (List) value;
                    // An empty list counts as notifications enabled.
                    homeSettings.setNotificationsEnabled(!list.isEmpty()
                            ? ((NotificationSetting) x9.o_2.S0(list)).enabled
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
                    unitCache.publishUnit(unitGuid, new Resource.Loaded<>(info));
                    return;
                }
            case 4:
                {
                    UnitStatePresenter presenter = (UnitStatePresenter) target;
                    UnitOverview overview = (UnitOverview) value;
                    // The state is emitted before the overview, and the cache is written last.
                    // Observers therefore see the state change first.
                    presenter.stateUpdates.onNext(overview.state);
                    presenter.overview.onNext(new Resource.Loaded<>(overview));
                    UnitCache unitCache = presenter.unitCache;
                    String unitId = presenter.unitId;
                    unitCache.overviews.put(unitId, overview);
                    return;
                }
            case 5:
                {
                    AutoRefreshImplementation autoRefresh = (AutoRefreshImplementation) target;
                    autoRefresh.refreshAction.invoke();
                    return;
                }
            case 6:
                {
                    LoginViewModel viewModel = (LoginViewModel) target;
                    viewModel.progress.j(Boolean.TRUE);
                    return;
                }
            case 7:
                {
                    MainActivity activity = (MainActivity) target;
                    ComapUnit unit = (ComapUnit) value;
                    // The unit detail screen is pushed only when P() on the fragment manager
                    // returns false. Otherwise the tap is ignored.
                    if (!activity.getSupportFragmentManager().P()) {
                        FragmentActivity.replaceFragment(activity,
                                UnitDetailFragment.Companion.newInstance(unit.getDescription().getGuid(),
                                        unit.getDescription().getName(), null, true, 4),
                                null, false, 0, false, 30, null);
                    }
                    return;
                }
            case 8:
                {
                    MapFragment fragment = (MapFragment) target;
                    CharSequence sequence = (CharSequence) value;
                    MapViewModel model = fragment.getViewModel();
                    String query = sequence.toString();
                    // A refresh runs only when the query actually changed. This keeps repeated
                    // identical text events from reloading the map.
                    if (!UiHelpers.areEqual(query, model.searchQuery)) {
                        model.searchQuery = query;
                        // The flag is set before refresh() so that the refresh can see that the
                        // search changed.
                        model.searchChanged = true;
                        model.refresh();
                    }
                    return;
                }
            case 9:
                {
                    MoreFragment fragment = (MoreFragment) target;
                    LoadState state = (LoadState) value;
                    // Only Loading and Success are handled. Any other state leaves the screen as
                    // it is.
                    if (state instanceof LoadState.Loading) {
                        fragment.showProgress(R.string.more_logging_out);
                    } else if (UiHelpers.areEqual(state, LoadState.Success.INSTANCE)) {
                        androidx.fragment.app.FragmentActivity hostActivity = fragment.requireActivity();
                        Intent intent = UiHelpers.prepareIntent(new Intent(hostActivity, LoginActivity.class));
                        intent.putExtra("fragment_name", (String) null);
                        intent.putExtra("fragment_arguments", (Bundle) null);
                        // After starting the login screen, the hosting activity is finished so
                        // that back navigation cannot return to the logged-in screens.
                        fragment.startActivity(intent);
                        Activity activity = fragment.getActivity();
                        UiHelpers.checkNotNull(activity);
                        activity.finish();
                    }
                    return;
                }
            case 10:
                {
                    DetailViewModel viewModel = (DetailViewModel) target;
                    Throwable error = (Throwable) value;
                    v9.a_2 state = viewModel.state;
                    state.onNext(new Resource.Failed(error));
                    return;
                }
            case 11:
                {
                    SyncViewModel viewModel = (SyncViewModel) target;
                    Throwable error = (Throwable) value;
                    // The error is reported before the UI streams are updated.
                    z4.f_2 crashReporter = z4.f_2.a();
                    crashReporter.b("Error while syncing user");
                    crashReporter.c(error);
                    // The syncing flag is cleared before the error is emitted, so error observers
                    // already see the sync as stopped.
                    viewModel.syncing.onNext(Boolean.FALSE);
                    viewModel.errors.onNext(error);
                    return;
                }
            case 12:
                {
                    AllUnitsViewModel viewModel = (AllUnitsViewModel) target;
                    UnitFilter filter = (UnitFilter) value;
                    // The filter is stored so that later unit updates reuse it.
                    viewModel.filter = filter;
                    viewModel.listItems.onNext(viewModel.mapToItems(viewModel.filterUnits(viewModel.units, filter)));
                    return;
                }
            case 13:
                {
                    UnitsByStateViewModel viewModel = (UnitsByStateViewModel) target;
                    viewModel.autoRefresh.restart();
                    return;
                }
            case 14:
                {
                    UnitsGroupViewModel viewModel = (UnitsGroupViewModel) target;
                    Iterable items = (List) value;
                    ComapGroup group = viewModel.group;
                    ArrayList matching = new ArrayList<>();
                    for (Object item : items) {
                        ListItem listItem = (ListItem) item;
                        // Keeps only the group entries whose guid equals this view model's group.
                        // Other item types are dropped.
                        if (listItem instanceof ListItem.Group
                                && UiHelpers.areEqual(((ListItem.Group) listItem).group.getGuid(), group.getGuid())) {
                            matching.add(item);
                        }
                    }
                    ArrayList groups = new ArrayList<>(x9.i_2.N0(matching, 10));
                    for (Object item : matching) {
                        groups.add((ListItem.Group) item);
                    }
                    // Each matching group becomes one list of unit rows, all created with the flag
                    // false. Those lists are then flattened into allRows.
                    ArrayList rowLists = new ArrayList<>(x9.i_2.N0(groups, 10));
                    for (Object item : groups) {
                        Iterable units = ((ListItem.Group) item).units;
                        ArrayList rows = new ArrayList<>(x9.i_2.N0(units, 10));
                        for (Object unit : units) {
                            rows.add(new ListItem.UnitRow((UnitWithMainValueAndState) unit, false));
                        }
                        rowLists.add(rows);
                    }
                    ArrayList allRows = new ArrayList<>();
                    for (Object rows : rowLists) {
                        x9.k_2.P0(allRows, (Iterable) rows);
                    }
                    viewModel.setUnits(allRows);
                    // The current filter is re-applied to the new units, so the visible list keeps
                    // the user's filter.
                    viewModel.listItems.onNext(viewModel.mapToItems(viewModel.filterUnits(viewModel.units, viewModel.filter)));
                    return;
                }
            default:
                {
                    ProgressHolder holder = (ProgressHolder) target;
                    RefreshCredentials refreshCredentials = (RefreshCredentials) value;
                    TokenStore tokenStore = holder.tokenStore;
                    String token = refreshCredentials.getToken();
                    // Overwrites the stored token with the refreshed one under the "token" key.
                    UiHelpers.setStringPref(tokenStore.prefs, "token", token);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object objIoe) {
        // Any throwable, including checked IOException from the connection, is rethrown unchanged.
        // This lets apply() keep its signature without declaring it.
        try {
            switch (this_kind) {
                case 3:
                    {
                        v1.b_2 backend = (v1.b_2) target;
                        v1.b_2.a_2 request = (v1.b_2.a_2) objIoe;
                        c2.a_2.e("Making request to: %s", request.a);

                        // Only kind 3 performs a request. Every other kind reads cursor rows into
                        // the target map.
                        HttpURLConnection uc1 = (HttpURLConnection) request.a.openConnection();
                        uc1.setConnectTimeout(30000);
                        uc1.setReadTimeout(backend.g);
                        uc1.setDoOutput(true);
                        // Redirects are not followed here. A 301, 302 or 307 is returned to the
                        // caller together with its Location URL.
                        uc1.setInstanceFollowRedirects(false);
                        uc1.setRequestMethod("POST");
                        uc1.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.5"));
                        // The body is always gzip-compressed, so this header must match the
                        // GZIPOutputStream used below.
                        uc1.setRequestProperty("Content-Encoding", "gzip");
                        uc1.setRequestProperty("Content-Type", "application/json");
                        uc1.setRequestProperty("Accept-Encoding", "gzip");

                        String str2 = request.c;
                        if (str2 != null) {
                            // The API key header is sent only when the request carries one.
                            uc1.setRequestProperty("X-Goog-Api-Key", str2);
                        }

                        try (OutputStream outputStream = uc1.getOutputStream();
                                OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                            backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                        } catch (ConnectException | UnknownHostException unused) {
                            c2.a_2.c("CctTransportBackend");
                            // Failure results carry no redirect URL and a next-request time of 0.
                            return new v1.b_2.b_3(500, null, 0L);
                        } catch (o5.b_2 | IOException unused) {
                            c2.a_2.c("CctTransportBackend");
                            return new v1.b_2.b_3(400, null, 0L);
                        }

                        int responseCode = uc1.getResponseCode();
                        c2.a_2.e("Status Code: %d", responseCode);
                        c2.a_2.a("CctTransportBackend", "Content-Type: %s", uc1.getHeaderField("Content-Type"));
                        c2.a_2.a("CctTransportBackend", "Content-Encoding: %s", uc1.getHeaderField("Content-Encoding"));

                        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                            String location = uc1.getHeaderField("Location");
                            return new v1.b_2.b_3(responseCode, new URL(location), 0L);
                        }
                        // Any non-200 status other than the three redirects is returned as is, and
                        // the body is not read.
                        if (responseCode != 200) {
                            return new v1.b_2.b_3(responseCode, null, 0L);
                        }

                        // The response is decompressed only when the server declares gzip.
                        // Otherwise the raw stream is parsed.
                        try (InputStream inputStream = uc1.getInputStream();
                                InputStream gZIPInputStream = "gzip".equals(uc1.getHeaderField("Content-Encoding"))
                                        ? new GZIPInputStream(inputStream)
                                        : inputStream) {
                            long nextRequestMillis = ((w1.h_2) w1.n_2.a(
                                    new BufferedReader(new InputStreamReader(gZIPInputStream)))).a;
                            return new v1.b_2.b_3(responseCode, null, nextRequestMillis);
                        }
                    }
                default:
                    {
                        Map hashMap = (Map) target;
                        Cursor cursor = (Cursor) objIoe;
                        // Groups rows by the id in column 0. Each id gets one set, created on
                        // first sight, and columns 1 and 2 of every row are added to it.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(0);
                            Set set = (Set) hashMap.get(id);
                            if (set == null) {
                                set = new HashSet<>();
                                hashMap.put(id, set);
                            }
                            set.add(new o_2.b_2(cursor.getString(1), cursor.getString(2)));
                        }
                        // The result is returned through the target map, not through the return
                        // value.
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * This ignores the kind and always forwards the text to the target emitter.
     */
    @Override
    public void d(Object value) {
        x_2 emitter = (x_2) target;
        String text = (String) value;
        ((k9.a_2.a_3) emitter).b(text);
    }

    /**
     * This ignores the kind and starts a full data reload. The subscription is added to the view
     * model's disposables so it ends with the view model.
     */
    @Override
    public void e() {
        DashboardFragment fragment = (DashboardFragment) target;
        DashboardViewModel model = fragment.getViewModel();
        y8.b_2 disposables = model.disposables;
        v8.b_2 reloading = model.dataReloadingUseCase.invoke(RefreshType.FULL).f(new DashboardActions(model, 0));
        UiHelpers.addTo(disposables, t9.b_2.a(reloading, new StateErrorHandler(model.state)));
    }

    @Override
    public Object f(m3.i_2 taskObjIoe) {
        switch (this_kind) {
            case 8:
                {
                    boolean sent;
                    // The result is true when the task succeeded, even if the report file could
                    // not be deleted. A failed task yields false.
                    if (taskObjIoe.n()) {
                        a0 report = (a0) taskObjIoe.j();
                        report.c();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        File file = report.b();
                        if (file.delete()) {
                            file.getPath();
                            Log.isLoggable("FirebaseCrashlytics", 3);
                        } else {
                            file.getPath();
                        }
                        sent = true;
                    } else {
                        taskObjIoe.i();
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
                    m3.j_2 completionSource = (m3.j_2) target;
                    // Forwards either the task's result or its exception to the completion source,
                    // never both.
                    if (taskObjIoe.n()) {
                        completionSource.d(taskObjIoe.j());
                    } else {
                        Exception exception = taskObjIoe.i();
                        completionSource.c(exception);
                    }
                    return null;
                }
        }
    }

    @Override
    public void b(Bundle bundle) {
        ((z4.b_2) target).a.b(bundle);
    }

    public Object c() {
        return ((s_2) target).getWritableDatabase();
    }

    @Override
    public EventListener create(Call call) {
        return Util.b((EventListener) target, call);
    }

    @Override
    public Object execute() {
        return ((f2.c_2) target).b();
    }

    /**
     * Because of generic erasure, a checked throwable can be rethrown without being wrapped. The
     * method never returns, and its return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
