package app.control;

import cz.jalvanix.websupervisor.screens.control.ControlFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Left breaker action bound to one fragment. Each invoke asks to confirm the Mcb command.
 */
public final class ControlFragmentLambdaOne extends Lambda implements Function0 {
    public final ControlFragment fragment;

    public ControlFragmentLambdaOne(ControlFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ControlFragment fragment = this.fragment;
        ControlCommand.Mcb command = ControlCommand.Mcb.INSTANCE;
        fragment.showConfirmDialog(command);
        return Unit.INSTANCE;
    }
}
