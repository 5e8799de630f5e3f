package cz.jalvanix.websupervisor.screens.unitdetail;

import app.control.ControlCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Takes no argument and always asks confirmation for the single PlainCommandFour instance.
 */
public final class RetryHandler extends Lambda implements Function0 {
   public final UnitDetailFragment fragment;

   @Override
   public final Object invoke() {
      UnitDetailFragment.showConfirmDialog(this.fragment, ControlCommand.PlainCommandFour.instance);
      return Unit.INSTANCE;
   }

   public RetryHandler(UnitDetailFragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
