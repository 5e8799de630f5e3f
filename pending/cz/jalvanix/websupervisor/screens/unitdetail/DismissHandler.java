package cz.jalvanix.websupervisor.screens.unitdetail;

import app.control.ControlCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Takes no argument and always asks confirmation for the single PlainCommandThree instance.
 */
public final class DismissHandler extends Lambda implements Function0 {
   public final UnitDetailFragment fragment;

   @Override
   public final Object invoke() {
      UnitDetailFragment.showConfirmDialog(this.fragment, ControlCommand.PlainCommandThree.instance);
      return Unit.INSTANCE;
   }

   public DismissHandler(UnitDetailFragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
