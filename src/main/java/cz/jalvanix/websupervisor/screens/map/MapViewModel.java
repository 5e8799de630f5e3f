/*
 * Keeps the unit list that arrives from the repository's groups stream and publishes the part of
 * it that matches a search query into state. The constructor disables the repository, then
 * subscribes to the groups stream, which is split into basic groups and flattened into one item
 * list. Each emitted list goes through ApplyUnits into units and then applyFilter. Between
 * ON_START and ON_STOP, two auto-refreshers run: one calls the repository's refresh at the user's
 * refresh period, and the other calls setEnabled(false) on the NotificationConstants.timeoutMillis
 * period. Within this class, applyFilter is the only method that writes state.
 */
package cz.jalvanix.websupervisor.screens.map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.api.ResponseMapper2;
import app.api.ResponseMapper;
import app.common.NotificationConstants;
import app.groups.ui.ListItem;
import app.home.HomeDataSource;
import app.home.UserRepository;
import app.map.cluster.FilteredUnits;
import app.model.Resource;
import app.state.BaseViewModel;
import app.state.ViewModelLifecycle;

import extensions.ObservableSchedulersKt;

import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class MapViewModel extends BaseViewModel implements ViewModelLifecycle {
	public final HomeDataSource unitsRepository;
	public final UserRepository userRepository;
	/**
	 * Starts as Pending, so observers see a loading state until the first list arrives and
	 * applyFilter publishes a Loaded value.
	 */
	public final MutableLiveData<Resource<FilteredUnits>> state = new MutableLiveData<>(Resource.Pending.INSTANCE);
	public final AutoRefreshImplementation unitsRefresher;
	public final AutoRefreshImplementation userRefresher;
	/**
	 * True only until the first publish. applyFilter hands it to FilteredUnits and then clears it,
	 * so only the first Loaded value carries true.
	 */
	public boolean firstLoad = true;
	/**
	 * Null until the groups stream first emits. Until then applyFilter returns without touching
	 * state, so a query change only takes effect once units exist.
	 */
	public List<? extends ListItem> units;
	/**
	 * An empty query lets every item through, as long as matchesQuery accepts it, and is reported
	 * to FilteredUnits as no active search.
	 */
	public String searchQuery = "";
	/**
	 * Set by a search handler that changed searchQuery before it calls refresh.
	 */
	public boolean searchChanged;

	public MapViewModel(final HomeDataSource unitsRepository, final UserRepository userRepository) {
		super();

		Intrinsics.checkNotNullParameter(unitsRepository, "unitsRepository");
		Intrinsics.checkNotNullParameter(userRepository, "userRepository");

		this.unitsRepository = unitsRepository;
		this.userRepository = userRepository;

		// The units refresher's period comes from the user repository when the view model is
		// built. A later change to that setting does not reach this instance.
		unitsRefresher = new AutoRefreshImplementation(userRepository.getRefreshPeriod(), new RefreshUnits());
		userRefresher = new AutoRefreshImplementation(NotificationConstants.timeoutMillis, new DisableUnits());

		// The repository starts disabled, and the DisableUnits action sets the same state again on
		// each tick of the user refresher.
		unitsRepository.setEnabled(false);

		// The raw groups are split into basic groups and then flattened, so ApplyUnits receives
		// one flat list of items.
		Observable groups = unitsRepository.observeGroups()
				.map(ResponseMapper.splitBasicGroups)
				.map(ResponseMapper2.FLATTEN_LISTS);
		Intrinsics.checkNotNullExpressionValue(groups, "unitsRepository.observeU\u2026().toList()\n            }");
		// Delivery happens on the schedulers set by applySchedulers. The disposable goes into the
		// base class's disposables so it is released with the view model.
		Disposable disposable = ObservableSchedulersKt.applySchedulers(groups).subscribe(new ApplyUnits());
		Intrinsics.checkNotNullExpressionValue(disposable, "unitsRepository.observeU\u2026lterUnits()\n            }");
		disposables.add(disposable);
	}

	/**
	 * Copies units into a local so the null check and the loop see the same list. Example: three
	 * units, two of which match "pump", publish Loaded with those two, in their original order.
	 * The first-load flag is true only on the first call, and the search flag is true because the
	 * query is not empty.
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
		// firstLoad is read before it is cleared, so this publish still reports itself as the
		// first load.
		boolean wasFirstLoad = firstLoad;
		firstLoad = false;
		state.setValue(new Resource.Loaded<>(new FilteredUnits(
				filtered,
				wasFirstLoad,
				!searchQuery.isEmpty()
		)));
	}

	/**
	 * Keeps the query and publishes the units that match it.
	 */
	public final void setUnitsQuery(String query) {
		searchQuery = query;
		applyFilter();
	}

	/**
	 * Publishes the units that match the current query.
	 */
	public final void refresh() {
		applyFilter();
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void startAutoRefresh() {
		// Both refreshers start together, and stopAutoRefresh stops both. The lifecycle
		// annotations tie these calls to the owner's ON_START and ON_STOP.
		unitsRefresher.startAutoRefresh();
		userRefresher.startAutoRefresh();
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void stopAutoRefresh() {
		unitsRefresher.stopAutoRefresh();
		userRefresher.stopAutoRefresh();
	}

	/**
	 * Tick action for unitsRefresher: asks the repository to reload and returns Unit, as Function0
	 * requires.
	 */
	class RefreshUnits extends Lambda implements Function0 {
		RefreshUnits() {
			super(0);
		}
		@Override public Object invoke() {
			unitsRepository.refresh();
			return kotlin.Unit.INSTANCE;
		}
	}
	/** Keeps the received unit list and publishes it filtered by the current query. */
	class ApplyUnits implements Consumer<List<? extends ListItem>> {
		@Override public void accept(List<? extends ListItem> received) {
			units = received;
			applyFilter();
		}
	}
	/**
	 * Tick action for userRefresher: sets the repository to disabled again each time it runs.
	 */
	class DisableUnits extends Lambda implements Function0 {
		DisableUnits() {
			super(0);
		}
		@Override public Object invoke() {
			unitsRepository.setEnabled(false);
			return kotlin.Unit.INSTANCE;
		}
	}
}
