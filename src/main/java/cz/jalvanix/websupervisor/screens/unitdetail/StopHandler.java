/*
 * Wraps the fragment's Stop confirmation dialog as a Kotlin Function0, for code that takes a
 * no-argument action.
 */
package cz.jalvanix.websupervisor.screens.unitdetail;

import app.control.ControlCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Takes no argument and always asks confirmation for the Stop command.
 */
public final class StopHandler extends Lambda<Unit> implements Function0<Unit> {
   public final UnitDetailFragment fragment;

   @Override
   public final Unit invoke() {
      this.fragment.showConfirmDialog(ControlCommand.Stop.INSTANCE);
      return Unit.INSTANCE;
   }

   public StopHandler(UnitDetailFragment fragment) {
      // The Lambda arity is 0, as Function0 requires.
      super(0);
      this.fragment = fragment;
   }
}
