/*
 * Receives a number choice from the controller and passes it to the view model as
 * SelectNumberChoice. For any choice other than a custom number, it first calls clearFocus on the
 * fragment. A custom choice leaves focus where it is.
 */
package cz.jalvanix.websupervisor.screens.setpoint;

import app.screens.SelectNumberChoice;
import app.screens.ValueType;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class StatusChangeHandler extends Lambda implements Function1 {
    public final SetpointsFragment fragment;

    @Override
    public final Object invoke(Object o) {
        var it = (ValueType.NumberValueType.NumberChoice) o;
        Intrinsics.checkNotNullParameter(it, "it");

        // Only non-custom choices clear focus; the state update below runs for every choice.
        if (!(it instanceof ValueType.NumberValueType.NumberChoice.CustomNumberChoice)) {
            BaseFragment fragment2 = fragment;
            fragment2.clearFocus();
        }
        var viewModel = fragment.getViewModel();
        viewModel.updateState(new SelectNumberChoice(it));
        return kotlin.Unit.INSTANCE;
    }

    public StatusChangeHandler(SetpointsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
