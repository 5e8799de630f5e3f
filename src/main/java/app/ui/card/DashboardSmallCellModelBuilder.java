package app.ui.card;

import app.dashboard.model.DashboardCell;
import kotlin.jvm.functions.Function1;

/**
 * Builder view of DashboardSmallCellModel, as the Epoxy processor declares it for the model.
 */
public interface DashboardSmallCellModelBuilder {
    DashboardSmallCellModelBuilder cell(DashboardCell dashboardCell);

    DashboardSmallCellModelBuilder onClick(Function1 valueCallback);
}
