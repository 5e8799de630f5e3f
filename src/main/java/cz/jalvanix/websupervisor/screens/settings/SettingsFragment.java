/*
 * Drives the settings screen. It creates SettingsViewModel lazily through Koin with the provider
 * lambdas, then binds view-model streams to the layout once the view exists. Clicks and the
 * notifications switch are wired back into the view model. Each subscription joins the base
 * class's disposables. Toggling notifications first emits Resource.Empty and then requests a push
 * token and updates the setting. onUpdateResult shows progress for Empty and dismisses it for any
 * other result.
 */
package cz.jalvanix.websupervisor.screens.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import androidx.appcompat.app.ActionBar;

import controls.ScreenClickListener;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;
import cz.jalvanix.websupervisor4.R;

import app.model.Resource;

import org.koin.core.scope.Scope;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function2;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ui.base.LazyContextView;

import app.api.ResponseMapper2;

import io.reactivex.Single;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import app.extensions.DimenUtils;

import app.screens.ScreenDispatcher;

import app.settings.CheckedChangeDispatcher;
import app.settings.NotificationToggleConsumer;
import app.settings.NotificationUpdateConsumer;
import app.settings.SettingsClickListener;
import app.settings.SettingsConsumerKt;
import app.settings.SettingsScreenUi;
import app.settings.SettingsViewModel;
import app.settings.HomeScreenItem;
import app.settings.LanguageItem;

import kotlin.Unit;

import app.util.UiHelpers;

import error.mapping.ErrorTransformer;

import app.screens2.DispatchingClickListener;

public final class SettingsFragment extends BaseFragment<SettingsScreenUi> {

    public static final int DEFAULT_STATE = 0;

    public final ViewModelLazy viewModel;
    public final SwitchCheckedHandler switchListener;
    public boolean toolbarEnabled = true;

    public SettingsFragment() {
        // The same provider instance feeds both the store producer and the factory producer, so
        // both resolve against this fragment.
        SettingsFragmentProvider provider = new SettingsFragmentProvider(this);
        Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this);
        SettingsViewModelFactoryProvider factoryProvider = new SettingsViewModelFactoryProvider(
                provider,
                scope
        );
        // The view model is not created here. ViewModelLazy builds it on the first getViewModel
        // call, using the store and factory producers.
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
                this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                new SettingsViewModelStoreProvider(provider),
                factoryProvider
        );

        switchListener = new SwitchCheckedHandler();
    }

    @Override
    public final boolean hasToolbar() {
        // hasToolbar reports the public mutable toolbarEnabled flag, which is true by default.
        return toolbarEnabled;
    }

    @Override
    public final void configureToolbar(ActionBar actionBar, Toolbar toolbar) {
        super.configureToolbar(actionBar, toolbar);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final LazyContextView createLayout(ViewGroup parent) {
        UiHelpers.checkNotNull(parent);
        return new SettingsScreenUi(parent);
    }

    @Override
    public final String getTitle() {
        String title = getString(R.string.settings_title);
        UiHelpers.requireNotNullMessage(title, "getString(R.string.settings_title)");
        return title;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated runs first, and the base layout field must be non-null once it
        // returns, or checkNotNull fails.
        UiHelpers.requireNonNullParam(view, "view");
        super.onViewCreated(view, savedInstanceState);

        LazyContextView currentLayout = this.layout;
        UiHelpers.checkNotNull(currentLayout);
        SettingsScreenUi layout = (SettingsScreenUi) currentLayout;

        // Each stream is observed on the main thread and bound to the layout. Every returned
        // Disposable is checked for null and added to disposables, so it is released together with
        // them.
        Disposable d1 = DimenUtils.observeOnMain(getViewModel().settingsItems).map(ResponseMapper2.PICK_SELECTED_ITEM).subscribe(
                new SettingsClickListener(layout, 0)
        );
        UiHelpers.requireNotNullMessage(d1, "viewModel.observeHomeScr\u2026itleRes\n                }");
        UiHelpers.plusAssignDisposable(this.disposables, d1);

        Disposable d2 = DimenUtils.observeOnMain(getViewModel().languageItems).map(ResponseMapper2.PICK_ENABLED_LANGUAGE).subscribe(
                new SettingsClickListener(layout, 1)
        );
        UiHelpers.requireNotNullMessage(d2, "viewModel.observeLanguag\u2026itleRes\n                }");
        UiHelpers.plusAssignDisposable(this.disposables, d2);

        // Language update results go to a callback built from this fragment, separate from the
        // item streams above.
        Disposable d3 = DimenUtils.observeOnMain(getViewModel().languageResult).subscribe(
                SettingsConsumerKt.ResultCallback(this)
        );
        UiHelpers.requireNotNullMessage(d3, "viewModel.observeLanguag\u2026ess(it)\n                }");
        UiHelpers.plusAssignDisposable(this.disposables, d3);

        Disposable d4 = DimenUtils.observeOnMain(getViewModel().notificationsEnabledSubject).subscribe(
                new ScreenDispatcher(layout, this, 2)
        );
        UiHelpers.requireNotNullMessage(d4, "viewModel.observeNotific\u2026stener)\n                }");
        UiHelpers.plusAssignDisposable(this.disposables, d4);

        Disposable d5 = DimenUtils.observeOnMain(getViewModel().notificationResult).subscribe(
                SettingsConsumerKt.ClickCallback(this)
        );
        UiHelpers.requireNotNullMessage(d5, "viewModel.observeNotific\u2026ess(it)\n                }");
        UiHelpers.plusAssignDisposable(this.disposables, d5);

        // Switch changes go through switchListener. That listener starts a token request on every
        // change, including changes made in code.
        layout.getNotificationsSettings().getSwitch().setOnCheckedChangeListener(
                new CheckedChangeDispatcher(this.switchListener, 0)
        );

        View homeSettings = layout.homeSettings;
        // If throwNotInitialized ever returns, `throw null` raises a NullPointerException, so a
        // missing view never reaches setOnClickListener.
        if (homeSettings == null) {
            UiHelpers.throwNotInitialized("homeSettings");
            throw null;
        }
        homeSettings.setOnClickListener(new DispatchingClickListener(this, 3));

        View langSettings = layout.languageSettings;
        if (langSettings == null) {
            UiHelpers.throwNotInitialized("langSettings");
            throw null;
        }
        langSettings.setOnClickListener(new ScreenClickListener(this, 4));
    }

    /**
     * Empty marks an update in progress and shows the progress display. Any other resource,
     * whether success or failure, dismisses it.
     */
    public final void onUpdateResult(Resource<Unit> result) {
        if (result instanceof Resource.Empty) {
            showProgress(R.string.settings_updating);
            FragmentManager fm = getChildFragmentManager();

            // Runs any child-fragment transactions still pending after showProgress at once,
            // instead of waiting for the next main-thread pass.
            fm.executePendingTransactions();
        } else {
            dismissProgressDialog();
        }
    }

    public final void onHomeScreenSelected(HomeScreenItem item) {
        getViewModel().selectHomeScreen(item);
    }

    public final void onLanguageSelected(LanguageItem item) {
        getViewModel().selectLanguage(item);
    }

    public final SettingsViewModel getViewModel() {
        return (SettingsViewModel) viewModel.getValue();
    }

    /**
     * Handles a notification switch change. It emits Resource.Empty on notificationResult first,
     * then gets the push token and updates through NotificationUpdateConsumer with the new state.
     * Schedulers and error mapping are applied before subscribing. The success and error consumers
     * both get the new state.
     */
    private final class SwitchCheckedHandler extends Lambda<Unit> implements Function2<CompoundButton, Boolean, Unit> {
        public SwitchCheckedHandler() {
            super(2);
        }

        @Override
        public Unit invoke(CompoundButton compoundButton, Boolean checked) {
            // Unboxing the Boolean would throw on null. The switch always supplies a value.
            boolean enabled = checked;
            UiHelpers.requireNonNullParam(compoundButton, "<anonymous parameter 0>");
            SettingsFragment fragment = SettingsFragment.this;
            int defaultState = SettingsFragment.DEFAULT_STATE;
            SettingsViewModel settingsViewModel = fragment.getViewModel();
            settingsViewModel.notificationResult.onNext(Resource.Empty.INSTANCE);
            Single<Unit> tokenRequest = settingsViewModel.pushTokenProvider.getToken()
                    .flatMap(new NotificationUpdateConsumer(enabled, settingsViewModel));
            UiHelpers.requireNotNullMessage(tokenRequest, "pushTokenProvider.getTok\u2026)\n            }\n        }");
            settingsViewModel.mapSingleErrors(DimenUtils.applySchedulers(tokenRequest), null)
                    .subscribe(new NotificationToggleConsumer(settingsViewModel, enabled), new NotificationUpdateConsumer(settingsViewModel, enabled));
            return Unit.INSTANCE;
        }
    }
}
