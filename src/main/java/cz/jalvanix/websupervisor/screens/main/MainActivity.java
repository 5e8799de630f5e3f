/*
 * Main activity that builds its layout from ColorPreferences and gets MainViewModel lazily through
 * ViewModelLazy, using the store and factory lambdas from this package. onCreate handles two
 * launch intents: "ALARM" loads a unit detail by GUID, and "MESSAGE" adds a CustomAlertFragment.
 * It also checks Google Play services, registers the view model as a lifecycle observer and
 * subscribes to its LiveData. createContentView must run before onSaveInstanceState, because only
 * it sets the layout field that onSaveInstanceState needs for the selected tab.
 */
package cz.jalvanix.websupervisor.screens.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import org.koin.core.scope.Scope;

import app.api.ResponseMapper;

import app.util.UiHelpers;

import app.common.ErrorConsumer;
import app.common.NotificationConstants;

import app.handlers.LambdaDispatcher;
import app.handlers.MainLayout;
import app.handlers.SwitchingCallback;

import app.login.DispatchingHandler;

import app.model.ColorPreferences;
import app.model.CustomAlert;

import com.google.android.gms.common.GoogleApiAvailability;

import app.support.LocaleManager;

import kotlin.Lazy;
import app.util.types.Pair;

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.customalert.CustomAlertFragment;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import util.SchedulersKt;

import java.util.Objects;

import kotlin.LazyKt;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Hlavní aktivita aplikace.
 */
public final class MainActivity extends FragmentActivity
{
    public final ViewModelLazy viewModel; //MainViewModel
    public final Lazy apiClient; //ColorPreferences
    public MainLayout layout;

    public MainActivity()
    {
        // The resolver runs on the first getValue, which happens in createContentView.
        this.apiClient = LazyKt.lazy(new ApiClientResolver(this));

        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        ViewModelResolver resolver = new ViewModelResolver(this, scope);
        // ViewModelLazy creates MainViewModel, or takes the existing one from the activity's
        // ViewModelStore, on the first getViewModel call. The Koin scope itself is already read
        // here, in the constructor.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(this), resolver);
    }

    /**
     * Vytvoří layout pro MainActivity.
     *
     * @return Layout pro Main Activity.
     */
    @Override
    public final View createContentView()
    {
        ColorPreferences clientAssets = (ColorPreferences) apiClient.getValue();
        MainLayout l = new MainLayout(this,clientAssets);
        // Kept in a field so that onSaveInstanceState can read the bottom navigation later.
        layout = l;
        return l.getRootView();
    }

    /**
     * Zajišťuje vytvoření MainActivity.
     *
     * @param savedInstanceState Argumenty ze saved instance state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Autofill importance is set only on API 27 (O_MR1) and newer. It turns autofill off for
        // the decor view and all views inside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
        {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        super.onCreate(savedInstanceState);

        if (getIntent() != null)
        {
            /*Při akci ALARM načte detail jednotky vyhledané podle GUID*/
            String action = getIntent().getAction();
            // The null savedInstanceState check limits the fetch to the first creation, so
            // recreating the activity does not load the unit again.
            if (UiHelpers.areEqual((Object) action, (Object) "ALARM") && savedInstanceState == null)
            {
                CompositeDisposable disposables = this.disposables;
                MainViewModel viewModel = getViewModel();
                String unitGuid = getIntent().getStringExtra("unit_guid");
                // A missing extra turns into an empty GUID and does not abort the fetch.
                if (unitGuid == null)
                    unitGuid = "";
                Objects.requireNonNull(viewModel);
                Single result = SchedulersKt.applySingleSchedulers(viewModel.apiInteractor.getUnitDetail(unitGuid)).map(ResponseMapper.unitInfo);
                UiHelpers.requireNotNullMessage(result, "apiInteractor.getUnitDet\u2026         .map { it.info }");
                // Putting the subscription into the activity's disposables ties its lifetime to
                // that composite.
                UiHelpers.plusAssignDisposable(disposables, result.toObservable().subscribe(new DispatchingHandler(this, 7), ErrorConsumer.MAIN_ACTIVITY_REF));
            }
        }

        // A shared mutable holder, empty at first, that SwitchingCallback receives together with
        // the activity and the saved state.
        Ref.ObjectRef config = new Ref.ObjectRef<>();
        this.getViewModel().userRights.observe(this, new SwitchingCallback(config, this, savedInstanceState, 0));

        //Kontrola dostupnosti služeb, při chybě zobrazí dialog
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // 0 is ConnectionResult.SUCCESS. Any other code makes the Play services library show its
        // own error dialog, with request code 0 and no cancel listener.
        int result = availability.isGooglePlayServicesAvailable(this);
        if (result != 0) {
            availability.showErrorDialogFragment(this, result, 0, null);
        }

        //Přijetí události
        if (getIntent() != null)
        {
            String action = this.getIntent().getAction();
            // The same savedInstanceState guard keeps a second alert fragment from being added
            // when the activity is recreated.
            if (UiHelpers.areEqual((Object) action, (Object) "MESSAGE") && savedInstanceState == null)
            {
                //Zobrazí upozornění z přijaté zprávy
                Fragment fragment = new CustomAlertFragment();
                CustomAlertFragment.Companion companion = CustomAlertFragment.Companion;
                Intent intent = this.getIntent();
                NotificationConstants notificationConstants = NotificationConstants.instance;
                // A missing title or message becomes an empty string, so CustomAlert always gets
                // non-null text.
                String title = intent.getStringExtra(NotificationConstants.titleKey);
                if (title == null) {
                    title = "";
                }
                String message = this.getIntent().getStringExtra(NotificationConstants.messageKey);
                if (message == null) {
                    message = "";
                }
                CustomAlert alert = new CustomAlert(title, message);
                // The alert travels to the fragment in its arguments under the key "alert".
                fragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("alert", alert)));
                addFragment(fragment);
            }
        }

        // As an observer, the view model runs fetchUserRights on every ON_START of this activity.
        getLifecycle().addObserver(getViewModel());
        getViewModel().reloadEvents.observe(this, new DispatchingHandler(this,2));
        getViewModel().sharedEvents.observe(this, new LambdaDispatcher(this,0));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        UiHelpers.requireNonNullParam(outState, "outState");
        super.onSaveInstanceState(outState);
        MainLayout layout = this.layout;
        if (layout == null) {
            UiHelpers.throwNotInitialized("layout");
            throw null;
        }
        // Saves the id of the selected bottom-navigation item under "last_saved_tab".
        outState.putInt("last_saved_tab", layout.getBottomNavigation().getSelectedItemId());
    }

    @Override
    public final void attachBaseContext(Context base)
    {
        UiHelpers.requireNonNullParam(base, "base");
        // The incoming base is only null-checked and is then replaced, not wrapped, by
        // LocaleManager's localized context.
        base = LocaleManager.INSTANCE.currentLocalizedContext();
        super.attachBaseContext(base);
    }

    @Override
    public final boolean hasNavigationDrawer()
    {
        return false;
    }

    @Override
    public final boolean hasBottomNavigation()
    {
        return false;
    }

    /**
     * Vrátí MainViewModel.
     *
     * @return MainViewModel
     */
    public final MainViewModel getViewModel()
    {
        // The first call here creates or restores the view model. Later calls return the same
        // instance.
        return (MainViewModel) viewModel.getValue();
    }
}
