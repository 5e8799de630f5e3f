/*
 * Hosts the dashboard grid. The fragment lazily gets a DashboardViewModel through Koin-backed
 * ViewModel helpers, and a lazily built DashboardEpoxyController whose adapter feeds a
 * sticky-header staggered grid sized by screen width. onCreate registers the view model as a
 * lifecycle observer. onViewCreated wires pull-to-refresh and subscribes, on the main thread, to
 * the view model's distinct Resource<Dashboard> states, adding that subscription to the
 * disposables. The controller gets callbacks that each hold this fragment and reach back into its
 * view model or host activity.
 */
package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;

import com.airbnb.epoxy.EpoxyControllerAdapter;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.epoxy.DashboardEpoxyController;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.headers.EpoxyStickyHeadersStaggeredGridLayoutManager;
import cz.jalvanix.websupervisor4.R;

import app.dashboard3.DashboardCell;

import app.dashboard.model.Dashboard;

import dashboardview.DashboardLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;

import app.login.DispatchingHandler;

import extensions.ObservableSchedulersKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import app.ui.base.LazyContextView;

import app.model.Resource;

import app.screens.ScreenDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;

import org.koin.core.scope.Scope;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import app.util.types.SynchronizedLazy;

import app.util.UiHelpers;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class DashboardFragment extends BaseFragment<DashboardLayout> {
    /**
     * One more than the number of DashboardCell values; with 3 kinds it is 4.
     */
    public static final int tableCount = DashboardCell.values().length + 1;
    /**
     * Created on the first getValue, which in this class happens in createLayout; later reads
     * return the same controller.
     */
    public final SynchronizedLazy controllerDelegate;
    /**
     * On first getValue it resolves the view model: FragmentProvider supplies this fragment as
     * owner, ViewModelStoreProvider takes that owner's ViewModelStore, and
     * ViewModelFactoryProvider builds the factory from the Koin scope.
     */
    public final ViewModelLazy viewModelDelegate;

    public DashboardFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The scope is captured here, but no view model is created until getViewModel first reads
        // the lazy.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(fragmentProvider, scope);
        viewModelDelegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(DashboardViewModel.class),
                new ViewModelStoreProvider(fragmentProvider),
                factoryProvider
        );
        controllerDelegate = new SynchronizedLazy<>(new ControllerProvider());
    }

    @NotNull
    @Override
    public LazyContextView createLayout(@NotNull ViewGroup root) {
        Context context = this.requireContext();
        UiHelpers.requireNotNullMessage(context, "requireContext()");
        // Reading the delegate creates the controller if it does not exist yet; its adapter is the
        // one handed to the layout.
        EpoxyControllerAdapter adapter = ((DashboardEpoxyController) this.controllerDelegate.getValue()).getAdapter();
        UiHelpers.requireNotNullMessage(adapter, "controller.adapter");
        Context context1 = this.requireContext();
        UiHelpers.requireNotNullMessage(context1, "requireContext()");
        // The column count is computed by columnCount, with 4 passed through unchanged.
        int columnCount = columnCount(context1, 4);
        // The grid gets between 2 and 4 columns, depending on the screen width.
        EpoxyStickyHeadersStaggeredGridLayoutManager layoutManager = new EpoxyStickyHeadersStaggeredGridLayoutManager(columnCount);

        return new DashboardLayout(context, adapter, layoutManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewModel forces the lazy view model into existence before any view is created, and
        // registers it to receive this fragment's lifecycle events.
        getLifecycle().addObserver(getViewModel());
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        UiHelpers.requireNonNullParam(view, "view");
        super.onViewCreated(view, savedInstanceState);

        DashboardLayout layout = (DashboardLayout) this.layout;
        UiHelpers.checkNotNull(layout);
        layout.getListLayout().getRecyclerView().setItemAnimator(null);
        layout = (DashboardLayout) this.layout;
        UiHelpers.checkNotNull(layout);
        SwipeRefreshLayout swipeRefreshLayout = layout.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            UiHelpers.throwNotInitialized("swipeRefreshLayout");
            throw null;
        }
        swipeRefreshLayout.setOnRefreshListener(new DispatchingHandler(this, 12));

        CompositeDisposable disposables = this.disposables;
        // distinctUntilChanged drops a state equal to the previous one, so re-emitting an equal
        // Resource does not reach ScreenDispatcher again.
        Observable<Resource<Dashboard>> state = this.getViewModel().state.subject.distinctUntilChanged();
        UiHelpers.requireNotNullMessage(state, "state.observe().distinctUntilChanged()");
        // observeOnMain moves delivery to the main thread before ScreenDispatcher gets the view.
        // The resulting subscription joins this fragment's disposables.
        Disposable disposable = ObservableSchedulersKt.observeOnMain(state).subscribe(new ScreenDispatcher(this, view, 1));
        UiHelpers.requireNotNullMessage(disposable, "viewModel.observe()\n    …          }\n            }");
        UiHelpers.addDisposable(disposables, disposable);
        this.disposables = disposables;
    }

    @NotNull
    @Override
    public String getTitle() {
        String string = getString(R.string.dashboard_toolbar_title);
        UiHelpers.requireNotNullMessage(string, "getString(R.string.dashboard_toolbar_title)");
        return string;
    }

    /**
     * Columns of the dashboard grid: one per 160dp of screen width, at least 2 and at most
     * maxColumns.
     */
    private static int columnCount(Context context, int maxColumns) {
        // Example: a 600dp-wide screen gives 600 / 160 = 3 columns. A 280dp screen gives 1, which
        // is raised to the minimum of 2. A 900dp screen gives 5, which is capped at maxColumns 4.
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        return Math.max(2, Math.min(maxColumns, widthDp / 160));
    }

    public final DashboardViewModel getViewModel() {
        // The first call creates or fetches the view model from this fragment's ViewModelStore, so
        // a recreated fragment gets the same instance back.
        return (DashboardViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Builds the controller with four callbacks that each hold this fragment. TableToggleHandler
     * flips a table's expanded flag, TableFilterSelectionHandler picks a table's filter, and
     * UnitDetailNavigator opens a unit's detail screen.
     */
    private final class ControllerProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return new DashboardEpoxyController(
                    new CellClickAdapter(DashboardFragment.this),
                    new TableToggleHandler(DashboardFragment.this),
                    new TableFilterSelectionHandler(DashboardFragment.this),
                    new UnitDetailNavigator(DashboardFragment.this)
            );
        }

        ControllerProvider() {
            // Arity 0, matching the no-argument invoke the lazy calls.
            super(0);
        }
    }
}
