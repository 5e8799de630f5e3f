package app.control;

import cz.jalvanix.websupervisor.screens.control.ControlFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Right breaker action bound to one fragment. Each invoke asks to confirm the Gcb command.
 */
public final class ControlFragmentLambdaTwo extends Lambda implements Function0 {
    public final ControlFragment fragment;

    public ControlFragmentLambdaTwo(ControlFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ControlFragment fragment = this.fragment;
        ControlCommand.Gcb command = ControlCommand.Gcb.INSTANCE;
        fragment.showConfirmDialog(command);
        return Unit.INSTANCE;
    }
}
