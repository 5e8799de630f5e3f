package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import app.dashboard3.DashboardSection;

import functions.ValueCallback;

import internal.Lambda;

import java.util.Objects;

import app.util.types.Unit;

import app.util.UiHelpers;

/**
 * Flips the expanded flag of the tapped table. The flag change reaches the combined stream in
 * DashboardViewModel, which rebuilds the dashboard.
 */
public final class TableToggleHandler extends Lambda implements ValueCallback {
    public final DashboardFragment fragment;

    @Override
    public final Object invoke(Object value) {
        DashboardSection it = (DashboardSection) value;
        UiHelpers.requireNonNullParam(it, "it");

        DashboardViewModel model = this.fragment.getViewModel();
        Objects.requireNonNull(model);

        // Only SERVICE_TIME and ENGINE_STATE are handled; any other section leaves the state
        // unchanged.
        switch (it) {
            case SERVICE_TIME:

                model.toggle(model.serviceTimeTableExpanded);
                break;
            case ENGINE_STATE:

                model.toggle(model.engineStateTableExpanded);
        }

        return Unit.INSTANCE;
    }

    public TableToggleHandler(DashboardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

}
