/*
 * Adapts a one-argument callback to the control fragment. Each ControlState it receives is wrapped
 * in a SetStateRequest and passed to showConfirmDialog, so a state change is requested only
 * through the confirm dialog.
 */
package app.control;

import cz.jalvanix.websupervisor.screens.control.ControlFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.util.UiHelpers;

public final class ControlFragmentLambdaThree extends Lambda implements Function1 {
    public final ControlFragment fragment;

    public ControlFragmentLambdaThree(ControlFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a ControlState throws ClassCastException here.
        ControlState it = (ControlState) obj;
        UiHelpers.requireNonNullParam(it, "it");
        ControlFragment fragment = this.fragment;
        ControlCommand.SetStateRequest request = new ControlCommand.SetStateRequest(it);
        fragment.showConfirmDialog(request);
        return Unit.INSTANCE;
    }
}
