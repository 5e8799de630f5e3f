/*
 * Shows a searchable, sortable, filterable list of units: either all units or one group, as chosen
 * by the arguments that the nested factory sets. UnitsViewModel is created lazily in this
 * fragment's store, with the fragment itself as the Koin parameter. It is registered as a
 * lifecycle observer in onCreate. Once the view exists, each view model stream is observed on the
 * main thread and fed into the list, the loading and error indicators, and the sort and filter
 * icons. The search field, sort icon and filter icon send user input back, and every subscription
 * goes into the fragment's shared composite disposable.
 */
package cz.jalvanix.websupervisor.screens.units;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.api.ResponseMapper;
import kotlin.jvm.functions.Function0;
import app.screens2.DispatchingClickListener;
import androidx.core.os.BundleKt;
import org.koin.core.scope.Scope;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import extensions.ObservableSchedulersKt;
import org.jetbrains.anko.support.v4.SupportKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.parameter.ParametersHolderKt;
import init.SearchFieldInit;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observable;
import app.support.TextSource;
import ui.textchange.AfterTextChangeObservable;
import androidx.appcompat.app.ActionBar;
import kotlin.Pair;
import app.ui.base.LazyContextView;
import unitlist.FilterCombiner;
import app.groups.ui.GroupListAdapter;
import app.groups.ui.GroupListScreen;
import unitlist.ListRefreshAction;
import unitlist.PositionSelectedAction;
import unitlist.SearchEditorAction;
import unitlist.StateConsumer;
import unitlist.UnitsConsumer;
import app.util.UiHelpers;
import androidx.fragment.app.FragmentViewModelLazyKt;

import cz.jalvanix.websupervisor.model.api.model.ComapGroup;
import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;
import cz.jalvanix.websupervisor.screens.units.filters.SortDialog;
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsViewModel;
import cz.jalvanix.websupervisor4.R;

import java.util.Objects;

public final class UnitsFragment extends BaseFragment<GroupListScreen> {
    public boolean hasBackButton = true;
    /**
     * Static entry point that builds instances carrying the right arguments.
     */
    public static final UnitsFactory FACTORY = new UnitsFactory();
    private final ViewModelLazy viewModel;
    /**
     * One adapter per fragment instance, reused each time the view is recreated.
     */
    public final GroupListAdapter listAdapter = new GroupListAdapter();

    public static final class UnitsFactory {

        public UnitsFactory() {
            super();
        }

        public final UnitsFragment createAllUnits() {
            UnitsFragment fragment = new UnitsFragment();
            // Anko's withArguments stores the pair in the arguments bundle; only the mode key is
            // set, with no group.
            SupportKt.withArguments(fragment, new Pair("vm+key", "ALL_UNITS"));
            return fragment;
        }

        public final UnitsFragment createForGroup(ComapGroup group) {
            UiHelpers.requireNonNullParam(group, "group");
            UnitsFragment fragment = new UnitsFragment();
            // The group is stored next to the mode key, so its type must be one the bundle can
            // hold.
            SupportKt.withArguments(fragment, new Pair("vm+key", "GROUP"), new Pair("group+key", group));
            return fragment;
        }
    }

    public UnitsFragment() {
        super();
        // Sits in the factory's parameters slot; it yields the parameters holding this fragment,
        // which the view model definition reads the arguments from.
        final class ScopeProducer extends Lambda implements Function0 {
            ScopeProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ParametersHolderKt.parametersOf(UnitsFragment.this);
            }
        }
        ScopeProducer scopeProducer = new ScopeProducer();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        ViewModelFactory viewModelFactory = new ViewModelFactory(fragmentProvider, scopeProducer, scope);
        // As on the settings screen, store and factory both resolve to this fragment, so the view
        // model outlives view recreation.
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UnitsViewModel.class), new ViewModelStoreProvider(fragmentProvider), viewModelFactory);
    }

    @Override
    public LazyContextView createLayout(ViewGroup container) {
        UiHelpers.checkNotNull(container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        GroupListAdapter listAdapter = this.listAdapter;
        DividerItemDecoration listItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Context context = getContext();
        UiHelpers.checkNotNull(context);
        // The divider drawable replaces the decoration's default; a missing drawable is rejected
        // by the not-null check.
        Drawable drawableRes = UiHelpers.getDrawableRes(context, R.drawable.divider);
        UiHelpers.checkNotNull(drawableRes);
        listItemDecoration.setDrawable(drawableRes);
        // The screen receives the shared adapter together with the selection and refresh actions,
        // both bound to this fragment.
        GroupListScreen groupListScreen = new GroupListScreen(container, listAdapter, layoutManager, new PositionSelectedAction(this), listItemDecoration, new ListRefreshAction(this));
        return groupListScreen;
    }

    @Override
    public void configureToolbar(ActionBar delegate, Toolbar toolbar) {
        super.configureToolbar(delegate, toolbar);
        if (delegate != null) {
            // The up arrow follows the view model's isRefreshAllowed value, read each time the
            // toolbar is configured.
            delegate.setDisplayHomeAsUpEnabled(getViewModel().isRefreshAllowed());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first getViewModel call creates the view model, which then receives this fragment's
        // lifecycle events rather than the view's.
        getLifecycle().addObserver(getViewModel());
    }

    @Override
    public void onDestroyView() {
        GroupListScreen layout = (GroupListScreen) this.layout;
        UiHelpers.checkNotNull(layout);
        // Detaches the adapter first, because the adapter field outlives the view and would
        // otherwise stay attached to the discarded RecyclerView.
        layout.getListLayout().getRecyclerView().setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        UiHelpers.requireNonNullParam(view, "view");
        super.onViewCreated(view, savedInstanceState);
        CompositeDisposable disposables = this.disposables;
        Disposable subscribe = ObservableSchedulersKt.observeOnMain(getViewModel().observeUnits()).subscribe(new UnitsConsumer(this, 1));
        UiHelpers.requireNotNullMessage(subscribe, "viewModel.observeUnits()\u2026.items = it\n            }");
        UiHelpers.addDisposable(disposables, subscribe);
        this.disposables = disposables;
        Disposable subscribe2 = ObservableSchedulersKt.observeOnMain(getViewModel().observeAutoRefreshing()).subscribe(new StateConsumer(this, 0));
        UiHelpers.requireNotNullMessage(subscribe2, "viewModel.observeLoading\u2026ss(loading)\n            }");
        UiHelpers.addDisposable(disposables, subscribe2);
        this.disposables = disposables;
        Disposable subscribe3 = ObservableSchedulersKt.observeOnMain(getViewModel().observeManualRefreshing()).subscribe(new UnitsConsumer(this, 2));
        UiHelpers.requireNotNullMessage(subscribe3, "viewModel.observeReloadi\u2026= reloading\n            }");
        UiHelpers.addDisposable(disposables, subscribe3);
        this.disposables = disposables;
        Disposable subscribe4 = ObservableSchedulersKt.observeOnMain(getViewModel().observeLoadingError()).subscribe(new StateConsumer(this, 1));
        UiHelpers.requireNotNullMessage(subscribe4, "viewModel.observeError()\u2026fErrors(it)\n            }");
        UiHelpers.addDisposable(disposables, subscribe4);
        this.disposables = disposables;
        // withLatestFrom emits only when the emptiness stream does, paired with the latest
        // filtered value, and nothing comes out until observeFiltered has emitted once. The source
        // is already on the main thread, so the pairs arrive there too.
        Observable latest = ObservableSchedulersKt.observeOnMain(getViewModel().observeIsEmpty()).withLatestFrom(getViewModel().observeFiltered(), new FilterCombiner(this));
        UiHelpers.checkNotNullState(latest, "withLatestFrom(other, Bi\u2026 combiner.invoke(t, u) })");
        Disposable subscribe5 = latest.subscribe(new UnitsConsumer(this, 3));
        UiHelpers.requireNotNullMessage(subscribe5, "viewModel.observeEmpty()\u2026(it.second)\n            }");
        UiHelpers.addDisposable(disposables, subscribe5);
        this.disposables = disposables;
        Disposable subscribe6 = ObservableSchedulersKt.observeOnMain(getViewModel().observeSortIconId()).subscribe(new StateConsumer(this, 2));
        UiHelpers.requireNotNullMessage(subscribe6, "viewModel.observeSortIco\u2026source = it\n            }");
        UiHelpers.addDisposable(disposables, subscribe6);
        this.disposables = disposables;
        // The filtered stream is mapped to an icon resource before it switches threads.
        Observable map = getViewModel().observeFiltered().map(ResponseMapper.filterIconRes);
        UiHelpers.requireNotNullMessage(map, "viewModel.observeDefault\u2026awable.ic_filter_active }");
        Disposable subscribe7 = ObservableSchedulersKt.observeOnMain(map).subscribe(new StateConsumer(this, 3));
        UiHelpers.requireNotNullMessage(subscribe7, "viewModel.observeDefault\u2026source = it\n            }");
        UiHelpers.addDisposable(disposables, subscribe7);
        this.disposables = disposables;
        GroupListScreen layout = (GroupListScreen) this.layout;
        UiHelpers.checkNotNull(layout);
        EditText searchField = layout.searchView;
        if (searchField == null) {
            UiHelpers.throwNotInitialized("searchView");
        }
        searchField.setOnEditorActionListener(new SearchEditorAction(searchField, this));
        // Restores the saved name filter before the text-change subscription below exists.
        searchField.setText(getViewModel().getFilter().nameFilter);
        CompositeDisposable disposables2 = this.disposables;
        Disposable subscribe8 = new AfterTextChangeObservable(searchField).subscribe(new UnitsConsumer(this, 0));
        UiHelpers.requireNotNullMessage(subscribe8, "afterTextChangeEvents()\n\u2026mpty())\n                }");
        UiHelpers.addDisposable(disposables2, subscribe8);
        this.disposables = disposables2;
        // post queues the initialiser to run later on the main thread rather than immediately.
        searchField.post(new SearchFieldInit(searchField, this, 6));
        GroupListScreen layout2 = (GroupListScreen) this.layout;
        UiHelpers.checkNotNull(layout2);
        View sortIcon = layout2.imgSort;
        if (sortIcon == null) {
            UiHelpers.throwNotInitialized("imgSort");
        }
        // The sort dialog is a child of this fragment and starts at the current sort order.
        sortIcon.setOnClickListener(v -> {
            SortDialog sortDialog = new SortDialog();
            // The sort is passed by its enum constant name, so the dialog has to parse it back by
            // name.
            sortDialog.setArguments(BundleKt.bundleOf(new Pair<>("sort", getViewModel().getFilter().sort.name())));
            sortDialog.show(getChildFragmentManager(), SortDialog.class.getName());
        });
        GroupListScreen layout3 = (GroupListScreen) this.layout;
        UiHelpers.checkNotNull(layout3);
        View filterIcon = layout3.imgFilter;
        if (filterIcon == null) {
            UiHelpers.throwNotInitialized("imgFilter");
        }
        filterIcon.setOnClickListener(new DispatchingClickListener(this, 9));
        GroupListAdapter listAdapter = this.listAdapter;
        // The reference captures the current view model instance; the adapter calls it when an
        // icon stops blinking.
        UnitBlinkingReference blinkingReference = new UnitBlinkingReference(getViewModel());
        Objects.requireNonNull(listAdapter);
        listAdapter.setIconBlinkListener(blinkingReference);
    }

    @Override
    public boolean hasToolbar() {
        return this.hasBackButton;
    }

    @Override
    public String getTitle() {
        // requireContext throws when the fragment is detached, so the title can only be resolved
        // while the fragment is attached.
        TextSource title = getViewModel().getTitle();
        Context requireContext = requireContext();
        UiHelpers.requireNotNullMessage(requireContext, "requireContext()");
        return title.resolve(requireContext);
    }

    public final UnitsViewModel getViewModel() {
        ViewModelLazy viewModel = this.viewModel;
        return (UnitsViewModel) viewModel.getValue();
    }

}
