package app.ui.card;

import app.dashboard.model.DashboardCell;
import kotlin.jvm.functions.Function1;

/**
 * Builder view of DashboardBigCellModel, as the Epoxy processor declares it for the model.
 */
public interface DashboardBigCellModelBuilder {
    DashboardBigCellModelBuilder cell(DashboardCell dashboardCell);

    DashboardBigCellModelBuilder onClick(Function1 valueCallback);
}
