/*
 * Flips the expanded flag of the given dashboard table through DashboardViewModel.toggle. The new
 * value feeds the view model's combined stream, which rebuilds the dashboard with that table
 * expanded or collapsed. Sections other than SERVICE_TIME and ENGINE_STATE change nothing.
 */
package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import app.dashboard3.DashboardSection;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import kotlin.Unit;

import app.util.UiHelpers;

public final class TableToggleHandler extends Lambda implements Function1 {
    public final DashboardFragment fragment;

    @Override
    public final Object invoke(Object value) {
        DashboardSection it = (DashboardSection) value;
        UiHelpers.requireNonNullParam(it, "it");

        DashboardViewModel model = this.fragment.getViewModel();
        Objects.requireNonNull(model);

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
