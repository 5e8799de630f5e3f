package cz.jalvanix.websupervisor.screens.setpoint;

import app.screens.SelectNumberChoice;
import app.screens.ValueType;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;

import ga.l_2;

import ha.h_2;

import app.util.d_2;

/**
 * Forwards a selected number choice to the view model as a SelectNumberChoice update.
 */
public final class StatusChangeHandler extends h_2 implements l_2 {
    public final SetpointsFragment fragment;

    @Override
    public final Object invoke(Object o) {
        var it = (ValueType.NumberValueType.NumberChoice) o;
        d_2.q(it, "it");

        // Focus is cleared for every choice except the custom one, whose value is typed text.
        // Clearing happens before the state update.
        if (!(it instanceof ValueType.NumberValueType.NumberChoice.CustomNumberChoice)) {
            BaseFragment fragment2 = fragment;
            fragment2.clearFocus();
        }
        var viewModel = fragment.getViewModel();
        viewModel.updateState(new SelectNumberChoice(it));
        return w9.k_2.a;
    }

    public StatusChangeHandler(SetpointsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
