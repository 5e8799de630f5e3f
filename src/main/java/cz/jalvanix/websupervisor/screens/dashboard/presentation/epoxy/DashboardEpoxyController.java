/*
 * Builds the dashboard screen as an ordered list of Epoxy models from one Dashboard value. It adds
 * one card per cell, then one staggered spacer, then for each table a header with its filters, the
 * table's rows with dividers between them when it is expanded, and a trailing spacer. The
 * controller changes no state itself: each model gets one of the four constructor callbacks, and
 * the owner is expected to apply the change and pass a new Dashboard.
 */
package cz.jalvanix.websupervisor.screens.dashboard.presentation.epoxy;

import com.airbnb.epoxy.TypedEpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import app.ui.card.DashboardBigCellModel;
import app.ui.card.DashboardSmallCellModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import app.dashboard.model.Dashboard;
import app.dashboard.model.DashboardCell;
import app.dashboard.model.DashboardTable;

import app.filters.DividerModelBuilder;
import app.filters.ExpandableFilterModelBuilder;
import rows.ServiceRowModel;

import app.epoxy.spacer.SpacerModel;
import app.epoxy.spacer.StaggeredSpacerModel;

import app.dashboard3.DashboardSection;
import app.dashboard3.ServiceTime;

import app.support.TextSource;

import kotlin.Unit;

import app.util.UiHelpers;

public final class DashboardEpoxyController extends TypedEpoxyController<Dashboard> {

    private final Function1<DashboardCell, Unit> onCellClick;
    private final Function1<DashboardSection, Unit> onTableToggle;
    private final Function2<DashboardSection, Integer, Unit> onFilterToggle;
    private final Function1<ServiceTime, Unit> onRowClick;

    public DashboardEpoxyController(
            Function1<? super DashboardCell, Unit> onCellClick,
            Function1<? super DashboardSection, Unit> onTableToggle,
            Function2<? super DashboardSection, ? super Integer, Unit> onFilterToggle,
            Function1<? super ServiceTime, Unit> onRowClick
    ) {
        super();
        UiHelpers.requireNonNullParam(onCellClick, "onCellClick");
        UiHelpers.requireNonNullParam(onTableToggle, "onTableToggle");
        UiHelpers.requireNonNullParam(onFilterToggle, "onFilterToggle");
        UiHelpers.requireNonNullParam(onRowClick, "onRowClick");
        // The casts drop the wildcard bounds so the callbacks can be stored and handed to models;
        // a function that accepts a supertype also accepts these exact argument types.
        this.onCellClick = (Function1<DashboardCell, Unit>) onCellClick;
        this.onTableToggle = (Function1<DashboardSection, Unit>) onTableToggle;
        this.onFilterToggle = (Function2<DashboardSection, Integer, Unit>) onFilterToggle;
        this.onRowClick = (Function1<ServiceTime, Unit>) onRowClick;
    }

    @Override
    public void buildModels(Dashboard dashboard) {
        UiHelpers.requireNonNullParam(dashboard, "dashboard");

        for (DashboardCell cell : dashboard.cells) {
            // Compact cell types get the small card and others the big one. Both use the type name
            // as the id, so a cell type appearing twice in cells would produce two models with the
            // same id.
            if (cell.type.compact) {
                DashboardSmallCellModel card = new DashboardSmallCellModel();
                card.id(cell.type.name());
                card.cell(cell);
                card.onClick(onCellClick);
                add(card);
            } else {
                DashboardBigCellModel card = new DashboardBigCellModel();
                card.id(cell.type.name());
                card.cell(cell);
                card.onClick(onCellClick);
                add(card);
            }
        }

        // The spacer separating cards from tables is added after the loop, so it is present even
        // when cells is empty.
        StaggeredSpacerModel cellSpacer = new StaggeredSpacerModel();
        cellSpacer.idAfterCells();
        cellSpacer.defaultHeight();
        add(cellSpacer);

        for (DashboardTable table : dashboard.tables) {
            ExpandableFilterModelBuilder tableModel = new ExpandableFilterModelBuilder();
            // The header id is the table type name, so each table in tables needs a distinct type.
            tableModel.id(table.type.name());
            tableModel.setTitle(new TextSource.Resource(table.type.titleRes));
            tableModel.setExpanded(table.expanded);
            tableModel.setFilters(table.filters);
            // The listener only reports the table's type. The expanded flag changes only when a
            // new Dashboard arrives with it flipped.
            tableModel.setListener(() -> {
                onTableToggle.invoke(table.type);
                return Unit.INSTANCE;
            });
            // The index is the position of the clicked filter within table.filters, passed along
            // with the table type.
            tableModel.setOnFilterClick(index -> {
                onFilterToggle.invoke(table.type, (Integer) index);
                return Unit.INSTANCE;
            });
            add(tableModel);

            // A collapsed table contributes only its header and trailing spacer.
            if (table.expanded) {
                // id counts rows so the last one can be found. serviceNumber takes the value
                // before the increment, so with three rows it is 0, 1, 2. lastIndex gives 2, so
                // dividers follow rows 0 and 1 only.
                int id = 0;
                for (ServiceTime serviceTime : table.data) {
                    int serviceNumber = id++;
                    ServiceRowModel row = new ServiceRowModel();
                    // Row ids and divider ids both derive from getKey(), so keys must be unique
                    // across every table shown at once.
                    row.id(serviceTime.getKey());
                    row.setServiceTime(serviceTime);
                    row.setOnRowClick(onRowClick);
                    add(row);
                    if (serviceNumber != UiHelpers.lastIndex(table.data)) {
                        EpoxyModel divider = new DividerModelBuilder();
                        divider.id("divider_after_" + serviceTime.getKey());
                        add(divider);
                    }
                }
            }

            SpacerModel spacer = new SpacerModel();
            // Deriving the id from the table type keeps each spacer's id the same across rebuilds.
            spacer.id("spacer-after-" + table.type.name());
            spacer.defaultHeight();
            add(spacer);
        }
    }
}
