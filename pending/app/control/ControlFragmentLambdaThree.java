package app.control;

import cz.jalvanix.websupervisor.screens.control.ControlFragment;

import functions.ValueCallback;
import lambdas.BaseLambda;
import types.UnitValue;
import app.util.UiHelpers;

/**
 * Receives the chosen ControlState and forwards it to the fragment wrapped in a SetStateRequest.
 */
public final class ControlFragmentLambdaThree extends BaseLambda implements ValueCallback {
    public final ControlFragment fragment;

    public ControlFragmentLambdaThree(ControlFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ControlState it = (ControlState) obj;
        // The argument is checked before wrapping, because SetStateRequest also requires a
        // non-null state.
        UiHelpers.requireNonNullParam(it, "it");
        ControlFragment fragment = this.fragment;
        ControlCommand.SetStateRequest request = new ControlCommand.SetStateRequest(it);
        int companion = ControlFragment.companion;
        fragment.handleCommand(request);
        return UnitValue.INSTANCE;
    }
}
