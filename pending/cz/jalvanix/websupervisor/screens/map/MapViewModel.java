package cz.jalvanix.websupervisor.screens.map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.api.GroupsListMapper;
import app.api.GroupsResultMapper;
import app.common.NotificationConstants;
import app.groups.ui.ListItem;
import app.handlers.LambdaDispatcher;
import app.home.HomeDataSource;
import app.home.UserSession;
import app.map.cluster.FilteredUnits;
import app.model.Resource;
import app.state.BaseViewModel;
import app.state.ViewModelLifecycle;

import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;

import ga.a_2;

import ha.h_2;

import java.util.ArrayList;
import java.util.List;

import v8.o_2;

import y8.c_2;

import app.util.d_2;

/**
 * View model for the map screen. It holds the last received unit list and the search query, and
 * publishes the filtered result through state.
 */
public final class MapViewModel extends BaseViewModel implements ViewModelLifecycle {
	public final HomeDataSource unitsRepository;
	public final UserSession userRepository;
	/**
	 * Starts as Pending, so observers see a loading state until applyFilter first publishes a
	 * Loaded value.
	 */
	public final MutableLiveData<Resource<FilteredUnits>> state = new MutableLiveData<>(Resource.Pending.INSTANCE);
	public final AutoRefreshImplementation unitsRefresher;
	public final AutoRefreshImplementation userRefresher;
	/**
	 * True until the first result is published. It is passed into FilteredUnits so the first
	 * emission can be told apart from later ones.
	 */
	public boolean firstLoad = true;
	public List<? extends ListItem> units;
	public String searchQuery = "";

	public MapViewModel(final HomeDataSource unitsRepository, final UserSession userRepository) {
		super();

		d_2.q(unitsRepository, "unitsRepository");
		d_2.q(userRepository, "userRepository");

		this.unitsRepository = unitsRepository;
		this.userRepository = userRepository;

		// Units reload at the period taken from the user session. The second refresher runs
		// DisableUnits after NotificationConstants.timeoutMillis.
		unitsRefresher = new AutoRefreshImplementation(userRepository.getRefreshPeriod(), new RefreshUnits());
		userRefresher = new AutoRefreshImplementation(NotificationConstants.timeoutMillis, new DisableUnits());

		// The repository starts disabled. DisableUnits puts it back into this state whenever the
		// second refresher fires.
		unitsRepository.setEnabled(false);

		o_2 groups = unitsRepository.observeGroups()
				.map(GroupsResultMapper.splitBasicGroups)
				.map(GroupsListMapper.FLATTEN_LISTS);
		d_2.p(groups, "unitsRepository.observeU\u2026().toList()\n            }");
		c_2 disposable = hc.a_2.S(groups).subscribe(new LambdaDispatcher(this, 9));
		d_2.p(disposable, "unitsRepository.observeU\u2026lterUnits()\n            }");
		// Added to the shared disposables so this subscription is released together with the
		// others.
		d_2.b0(disposables, disposable);
	}

	/**
	 * Does nothing until units has been set. Keeps only the items that match searchQuery.
	 */
	public final void applyFilter() {
		final List<? extends ListItem> units = this.units;
		if(units == null) return;
		ArrayList<ListItem> filtered = new ArrayList<>();
		for (ListItem item : units) {
			if (item.matchesQuery(searchQuery)) {
				filtered.add(item);
			}
		}
		// Read before clearing, so only the first published result carries true.
		boolean wasFirstLoad = firstLoad;
		firstLoad = false;
		// The last flag is true whenever the search query is not empty.
		state.j(new Resource.Loaded<>(new FilteredUnits(
				filtered,
				wasFirstLoad,
				!searchQuery.isEmpty()
		)));
	}

	/**
	 * Both refreshers run only between ON_START and ON_STOP of the bound lifecycle.
	 */
	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void startAutoRefresh() {
		unitsRefresher.startAutoRefresh();
		userRefresher.startAutoRefresh();
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void stopAutoRefresh() {
		unitsRefresher.stopAutoRefresh();
		userRefresher.stopAutoRefresh();
	}

	class RefreshUnits extends h_2 implements a_2 {
		RefreshUnits() {
			super(0);
		}
		@Override public Object invoke() {
			unitsRepository.refresh();
			return w9.k_2.a;
		}
	}
	class DisableUnits extends h_2 implements a_2 {
		DisableUnits() {
			super(0);
		}
		@Override public Object invoke() {
			unitsRepository.setEnabled(false);
			return w9.k_2.a;
		}
	}
}
