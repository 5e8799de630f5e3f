/*
 * Shows the about screen: it fills the version and build-date rows, loads the current user off the
 * main thread into the layout, and attaches click listeners to the licenses, services and
 * privacy-policy rows. The AboutViewModel is obtained lazily through Koin, with FragmentProvider,
 * ViewModelStoreProvider and ViewModelFactoryProvider all resolving to this fragment. The view
 * model is first created when onViewCreated reads it.
 */
package cz.jalvanix.websupervisor.screens.about;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import cz.jalvanix.websupervisor.model.api.model.User;
import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;

import java.text.DateFormat;

import app.common.BuildInfo;
import app.common.ErrorConsumer;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import app.extensions.DimenUtils;
import app.handlers.LambdaDispatcher;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Reflection;
import app.ui.base.LazyContextView;
import org.koin.core.scope.Scope;
import app.screens2.AboutFragmentClickListener;
import app.screens2.AboutLayout;
import app.screens2.AboutViewModel;
import app.screens2.DispatchingClickListener;
import app.screens2.KeyValueRow;
import app.util.UiHelpers;

public final class AboutFragment extends BaseFragment<AboutLayout> {
    public static final int DEFAULT_VALUE;
    public final ViewModelLazy viewModel;
    public boolean showNavigation;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The view model is created lazily. Its store and factory are both resolved from this fragment
     * through the provider lambdas, with the scope taken from AndroidKoinScopeExtKt.getKoinScope.
     */
    public AboutFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider(fragmentProvider, scope);
        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(fragmentProvider);
        // Nothing is built yet; getValue in onViewCreated triggers the store and factory lookups,
        // so the fragment must be attached by then.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AboutViewModel.class), viewModelStoreProvider, viewModelFactoryProvider);
        // hasToolbar reports this flag, so the toolbar is shown unless it is set to false.
        this.showNavigation = true;
    }

    @Override
    public final void configureToolbar(ActionBar actionBar, Toolbar toolbar) {
        super.configureToolbar(actionBar, toolbar);
        // The action bar can be null, in which case only the base configuration applies.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final String getTitle() {
        String string = getString(cz.jalvanix.websupervisor4.R.string.about_title);
        return string;
    }

    @Override
    public final boolean hasToolbar() {
        return this.showNavigation;
    }

    @Override
    public final LazyContextView createLayout(ViewGroup viewGroup) {
        return new AboutLayout(viewGroup);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        final AboutLayout aboutLayout = (AboutLayout) this.layout;
        TextView versionText = aboutLayout.versionRow.getTxtValue();
        versionText.setText("2.8.0");
        KeyValueRow dateRow = aboutLayout.dateRow;
        TextView dateText = dateRow.getTxtValue();
        DateFormat dateFormat = DateFormat.getDateInstance();
        // getDateInstance formats with the default locale and its default date style.
        dateText.setText(dateFormat.format(BuildInfo.buildDate));
        CompositeDisposable compositeDisposable = this.disposables;
        // The user is read on a new thread and delivered through DimenUtils.observeOnMain to a
        // LambdaDispatcher built over the layout with code 6; errors go to ErrorConsumer.NOOP_ONE.
        Observable<User> userObservable = ((AboutViewModel) this.viewModel.getValue()).userRepository.getUser().toObservable();
        Observable<User> backgroundObservable = userObservable.subscribeOn(Schedulers.newThread());
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(aboutLayout, 6);
        Disposable userDisposable = DimenUtils.observeOnMain(backgroundObservable).subscribe(lambdaDispatcher, ErrorConsumer.NOOP_ONE);
        // The subscription is kept in the fragment's CompositeDisposable so it can be disposed
        // together with the fragment's other subscriptions.
        UiHelpers.addDisposable(compositeDisposable, userDisposable);
        this.disposables = compositeDisposable;
        View licensesView = aboutLayout.licensesView;
        // Licenses and privacy policy share AboutFragmentClickListener and differ only by the code
        // 0 or 1; the services row uses DispatchingClickListener instead.
        licensesView.setOnClickListener(new AboutFragmentClickListener(this, 0));
        View agreementView = aboutLayout.wsvServicesView;
        agreementView.setOnClickListener(new DispatchingClickListener(this, 0));
        View privacyPolicyView = aboutLayout.privacyPolicyView;
        privacyPolicyView.setOnClickListener(new AboutFragmentClickListener(this, 1));
    }
}
