package app.control;

import cz.jalvanix.websupervisor.screens.control.ControlFragment;

import functions.Action;
import lambdas.BaseLambda;
import types.UnitValue;

/**
 * Callback bound to one fragment. Each invoke sends the PlainCommandOne singleton to
 * handleCommand.
 */
public final class ControlFragmentLambdaTwo extends BaseLambda implements Action {
    public final ControlFragment fragment;

    public ControlFragmentLambdaTwo(ControlFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ControlFragment fragment = this.fragment;
        ControlCommand.PlainCommandOne command = ControlCommand.PlainCommandOne.INSTANCE;
        int companion = ControlFragment.companion;
        fragment.handleCommand(command);
        return UnitValue.INSTANCE;
    }
}
