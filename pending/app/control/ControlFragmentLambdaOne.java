package app.control;

import cz.jalvanix.websupervisor.screens.control.ControlFragment;

import functions.Action;
import lambdas.BaseLambda;
import types.UnitValue;

/**
 * Callback bound to one fragment. Each invoke sends the PlainCommandFour singleton to
 * handleCommand.
 */
public final class ControlFragmentLambdaOne extends BaseLambda implements Action {
    public final ControlFragment fragment;

    public ControlFragmentLambdaOne(ControlFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ControlFragment fragment = this.fragment;
        ControlCommand.PlainCommandFour command = ControlCommand.PlainCommandFour.INSTANCE;
        int companion = ControlFragment.companion;
        fragment.handleCommand(command);
        return UnitValue.INSTANCE;
    }
}
