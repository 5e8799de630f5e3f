package cz.jalvanix.websupervisor.screens.setpoint;

import app.screens.SelectStringOption;

import ga.l_2;

import ha.h_2;

import app.util.d_2;

/**
 * Forwards the selected string option to the fragment's view model as a SelectStringOption update.
 */
public final class ValueChangeHandler extends h_2 implements l_2 {
    public final SetpointsFragment fragment;

    @Override
    public final Object invoke(Object o) {
        var it = (String) o;
        d_2.q(it, "it");
        var viewModel = fragment.getViewModel();
        viewModel.updateState(new SelectStringOption(it));
        return w9.k_2.a;
    }

    public ValueChangeHandler(SetpointsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
