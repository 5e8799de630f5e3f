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

import bc.b_2;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;

import ha.u_2;

import qa.x_2;

import u4.a_2;

import y8.c_2;

import app.util.d_2;

/**
 * The "More" tab. It observes the logo and endpoint state and wires the logout, web, about and
 * settings buttons.
 */
public final class MoreFragment extends BaseFragment<MoreScreenLayout> {
	public static final int NO_ARGS = 0;
	public final ViewModelLazy viewModelLazy;

	@Override
	public final boolean getHasToolbar() {
		// enabled2 defaults to true, so the toolbar is shown unless the field is changed.
		return enabled2;
	}

	@Override
	public final String getTitle() {
		String title = getString(cz.jalvanix.websupervisor4.R.string.tabbar_more);
		d_2.p(title, "getString(R.string.tabbar_more)");
		return title;
	}

	/**
	 * The fragment itself acts as both the owner and the store source. The factory builds a
	 * MoreViewModel using the fragment's scope.
	 */
	public MoreFragment() {
		FragmentProvider ownerProducer
			= new FragmentProvider(this);
		b_2 scope = x_2.y(this);
		ViewModelFactory factoryProducer
			= new ViewModelFactory(
			ownerProducer,
			scope
		);

		// Nothing is built here. The view model is created on the first getViewModel call.
		viewModelLazy = (ViewModelLazy) a_2.d(this,
			u_2.a(MoreViewModel.class),
			new ViewModelStoreProvider(ownerProducer),
			factoryProducer
		);

	}

	public boolean enabled2 = true;


	@Override
	public final LazyContextView createLayout(ViewGroup container) {
		d_2.o(container);
		return new MoreScreenLayout(container);
	}

	@Override
	public final void onViewCreated(
		View view,
		Bundle savedInstanceState
	) {
		d_2.q(view, "view");
		super.onViewCreated(view, savedInstanceState);

		y8.b_2 compositeDisposable
			= disposables;

		// Each subscription is added to the fragment's disposables.
		c_2 logoDisposable = hc.a_2.S(getViewModel().logoSubject)
			.subscribe(new MoreFragmentConsumer(this, 0));
		d_2.p(
			logoDisposable,
			"viewModel.observeLogo()\n\u2026      }\n                }"
		);
		d_2.a0(
			compositeDisposable,
			logoDisposable
		);

		// Reassigns the same container that was read above; no new container is made.
		disposables = compositeDisposable;

		y8.b_2 logoutDisposables
			= disposables;

		c_2 logoutDisposable = hc.a_2.S(
			getViewModel().endpointState
		)
			.subscribe(new DispatchingHandler(this, 9));
		d_2.p(
			logoutDisposable,
			"viewModel.observeLogout(\u2026      }\n                }"
		);
		d_2.a0(
			logoutDisposables,
			logoutDisposable
		);

		disposables = logoutDisposables;

		LazyContextView layout = this.layout;
		d_2.o(layout);

		View logoutButton = ((MoreScreenLayout) layout)
			.logoutButton;
		// A missing button ends view setup with an exception, so the buttons after it stay
		// unwired.
		if(logoutButton == null) {
			d_2.F0("btnLogout");
			throw null;
		}
		// MoreClickListener and MoreNavigationClickListener are each shared by two buttons. The
		// second argument tells the buttons apart.
		logoutButton
			.setOnClickListener(new MoreClickListener(this, 0));
		LazyContextView webLayout = this.layout;
		d_2.o(webLayout);

		View webButton = ((MoreScreenLayout) webLayout)
			.webButton;
		if(webButton == null) {
			d_2.F0("btnWeb");
			throw null;
		}
		webButton.setOnClickListener(new MoreNavigationClickListener(this, 0));
		LazyContextView aboutLayout = this.layout;
		d_2.o(aboutLayout);

		View aboutButton = ((MoreScreenLayout) aboutLayout)
			.aboutButton;
		if(aboutButton == null) {
			d_2.F0("btnAbout");
			throw null;
		}
		aboutButton.setOnClickListener(new MoreClickListener(this, 1));
		LazyContextView settingsLayout = this.layout;
		d_2.o(settingsLayout);

		View settingsButton = ((MoreScreenLayout) settingsLayout)
			.settingsButton;
		if(settingsButton == null) {
			d_2.F0("btnSettings");
			throw null;
		}
		settingsButton.setOnClickListener(new MoreNavigationClickListener(this, 1));

	}

	/**
	 * The first call creates or fetches the view model from the fragment's store. Later calls
	 * return the same instance.
	 */
	public final MoreViewModel getViewModel() {
		return (MoreViewModel) viewModelLazy.getValue();
	}

}
