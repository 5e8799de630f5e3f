/*
 * Koin view-model definition for the dashboard. It resolves three dashboard collaborators from the
 * scope by type, each without a qualifier or parameters, and builds a DashboardViewModel from
 * them. The caller's parameters are only checked for null and are never read.
 */
package app.di;

import app.dashboard.CellsForLevelProvider;
import app.dashboard.CellsSource;
import app.dashboard.DashboardDataSource;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class DashboardViewModelDefinition extends Lambda implements Function2 {
    public static final DashboardViewModelDefinition instance = new DashboardViewModelDefinition();

    public DashboardViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Lookup order is independent of constructor order; each get resolves its binding only by
        // type.
        CellsSource cellsSource = (CellsSource)viewModel.get(Reflection.getOrCreateKotlinClass(CellsSource.class), null, null);
        DashboardDataSource dashboardDataSource = (DashboardDataSource)viewModel.get(Reflection.getOrCreateKotlinClass(DashboardDataSource.class), null, null);
        CellsForLevelProvider cellsForLevelProvider = (CellsForLevelProvider)viewModel.get(Reflection.getOrCreateKotlinClass(CellsForLevelProvider.class), null, null);
        // Constructor order is data source, cells source, then level provider, which differs from
        // the lookup order above.
        return new DashboardViewModel(dashboardDataSource, cellsSource, cellsForLevelProvider);
    }
}
