package cz.jalvanix.websupervisor.screens.unitdetail;

import app.control.ControlCommand;
import app.control.ControlState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps the chosen ControlState in a SetStateRequest and shows the confirm dialog for it.
 */
public final class StateChangeHandler extends Lambda implements Function1 {
   public final UnitDetailFragment fragment;

   @Override
   public final Object invoke(Object o) {
      ControlState it = (ControlState) o;
      UnitDetailFragment.showConfirmDialog(this.fragment, new ControlCommand.SetStateRequest(it));
      return Unit.INSTANCE;
   }

   public StateChangeHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
