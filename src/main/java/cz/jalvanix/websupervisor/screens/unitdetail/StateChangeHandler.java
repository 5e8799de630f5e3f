/*
 * Callback that takes a ControlState, wraps it in a SetStateRequest and passes it to the
 * fragment's confirmation dialog.
 */
package cz.jalvanix.websupervisor.screens.unitdetail;

import app.control.ControlCommand;
import app.control.ControlState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateChangeHandler extends Lambda<Unit> implements Function1<Object, Unit> {
   public final UnitDetailFragment fragment;

   @Override
   public final Unit invoke(Object o) {
      // An argument that is not a ControlState throws ClassCastException.
      ControlState it = (ControlState) o;
      this.fragment.showConfirmDialog(new ControlCommand.SetStateRequest(it));
      return Unit.INSTANCE;
   }

   public StateChangeHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
