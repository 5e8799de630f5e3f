/*
 * Shows the More tab: builds a MoreScreenLayout, gets a MoreViewModel lazily from the fragment's
 * Koin scope, and wires it to the view once the view exists. The constructor only records
 * producers. The fragment serves both as the ViewModelStore owner and as the owner handed to the
 * Koin factory, and the view model is created on the first getViewModel call. onViewCreated
 * subscribes to the logo and endpoint-state streams on the main thread, keeps both subscriptions
 * in disposables, and attaches click listeners to the logout, web, about and settings buttons. The
 * same listener classes are reused with different integer arguments for different buttons.
 */
package cz.jalvanix.websupervisor.screens.more;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;

import app.login.DispatchingHandler;
import app.more.MoreClickListener;
import app.more.MoreFragmentConsumer;
import app.more.MoreNavigationClickListener;
import app.more.MoreScreenLayout;
import app.more.MoreViewModel;
import app.ui.base.LazyContextView;

import org.koin.core.scope.Scope;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.anko.CustomViewPropertiesKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class MoreFragment extends BaseFragment<MoreScreenLayout> {
	public static final int NO_ARGS = 0;
	public final ViewModelLazy viewModelLazy;

	@Override
	public final boolean hasToolbar() {
		// Defaults to true, so the base fragment shows a toolbar for this screen unless the flag
		// is changed.
		return enabled2;
	}

	@Override
	public final String getTitle() {
		String title = getString(cz.jalvanix.websupervisor4.R.string.tabbar_more);
		Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.tabbar_more)");
		return title;
	}

	/**
	 * The Koin scope is fetched here, at construction. The ViewModelLazy resolves nothing until
	 * getValue is called.
	 */
	public MoreFragment() {
		FragmentProvider ownerProducer
			= new FragmentProvider(this);
		Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this);
		ViewModelFactory factoryProducer
			= new ViewModelFactory(
			ownerProducer,
			scope
		);

		viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
			Reflection.getOrCreateKotlinClass(MoreViewModel.class),
			new ViewModelStoreProvider(ownerProducer),
			factoryProducer
		);

	}

	public boolean enabled2 = true;


	@Override
	public final LazyContextView createLayout(ViewGroup container) {
		// A null container fails here, before any layout is built.
		Intrinsics.checkNotNull(container);
		return new MoreScreenLayout(container);
	}

	@Override
	public final void onViewCreated(
		View view,
		Bundle savedInstanceState
	) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		io.reactivex.disposables.CompositeDisposable compositeDisposable
			= disposables;

		// Logo emissions are observed on the main thread and handled by MoreFragmentConsumer. The
		// subscription lives in disposables with the base fragment's others.
		Disposable logoDisposable = app.extensions.DimenUtils.observeOnMain(getViewModel().logoSubject)
			.subscribe(new MoreFragmentConsumer(this, 0));
		Intrinsics.checkNotNullExpressionValue(
			logoDisposable,
			"viewModel.observeLogo()\n\u2026      }\n                }"
		);
		app.util.UiHelpers.plusAssignDisposable(
			compositeDisposable,
			logoDisposable
		);

		disposables = compositeDisposable;

		io.reactivex.disposables.CompositeDisposable logoutDisposables
			= disposables;

		// The view model's endpointState stream is observed on the main thread and passed to
		// DispatchingHandler with argument 9.
		Disposable logoutDisposable = app.extensions.DimenUtils.observeOnMain(
			getViewModel().endpointState
		)
			.subscribe(new DispatchingHandler(this, 9));
		Intrinsics.checkNotNullExpressionValue(
			logoutDisposable,
			"viewModel.observeLogout(\u2026      }\n                }"
		);
		app.util.UiHelpers.plusAssignDisposable(
			logoutDisposables,
			logoutDisposable
		);

		disposables = logoutDisposables;

		LazyContextView layout = this.layout;
		// onViewCreated needs the layout from createLayout to exist already; a null layout throws
		// here.
		Intrinsics.checkNotNull(layout);

		View logoutButton = ((MoreScreenLayout) layout)
			.logoutButton;
		// Each button field is checked before use. A missing one throws
		// UninitializedPropertyAccessException naming that button, rather than a
		// NullPointerException inside setOnClickListener.
		if(logoutButton == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btnLogout");
			throw null;
		}
		logoutButton
			.setOnClickListener(new MoreClickListener(this, 0));
		LazyContextView webLayout = this.layout;
		Intrinsics.checkNotNull(webLayout);

		View webButton = ((MoreScreenLayout) webLayout)
			.webButton;
		if(webButton == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btnWeb");
			throw null;
		}
		// The web and settings buttons share MoreNavigationClickListener with arguments 0 and 1.
		// Logout and about share MoreClickListener the same way.
		webButton.setOnClickListener(new MoreNavigationClickListener(this, 0));
		LazyContextView aboutLayout = this.layout;
		Intrinsics.checkNotNull(aboutLayout);

		View aboutButton = ((MoreScreenLayout) aboutLayout)
			.aboutButton;
		if(aboutButton == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btnAbout");
			throw null;
		}
		aboutButton.setOnClickListener(new MoreClickListener(this, 1));
		LazyContextView settingsLayout = this.layout;
		Intrinsics.checkNotNull(settingsLayout);

		View settingsButton = ((MoreScreenLayout) settingsLayout)
			.settingsButton;
		if(settingsButton == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btnSettings");
			throw null;
		}
		settingsButton.setOnClickListener(new MoreNavigationClickListener(this, 1));

	}

	/**
	 * The first call creates or fetches the MoreViewModel through the store and factory set up in
	 * the constructor. Later calls return that same cached instance.
	 */
	public final MoreViewModel getViewModel() {
		return (MoreViewModel) viewModelLazy.getValue();
	}

}
