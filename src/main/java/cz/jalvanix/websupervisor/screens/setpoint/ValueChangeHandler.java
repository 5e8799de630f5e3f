/*
 * Receives a selected string option from the controller and passes it to the fragment's view model
 * wrapped in SelectStringOption. A null argument throws before the view model is fetched.
 */
package cz.jalvanix.websupervisor.screens.setpoint;

import app.screens.SelectStringOption;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ValueChangeHandler extends Lambda implements Function1 {
    public final SetpointsFragment fragment;

    @Override
    public final Object invoke(Object o) {
        var it = (String) o;
        Intrinsics.checkNotNullParameter(it, "it");
        var viewModel = fragment.getViewModel();
        viewModel.updateState(new SelectStringOption(it));
        return kotlin.Unit.INSTANCE;
    }

    public ValueChangeHandler(SetpointsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
