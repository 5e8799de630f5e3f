package cz.jalvanix.websupervisor.screens.unitdetail;

import app.control.ControlCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.template.UnitDetailContent;

/**
 * Turns a tapped breaker row into a BreakerRequest and routes it through the confirm dialog. Only
 * BreakerRow items are accepted.
 */
public final class ItemTapHandler extends Lambda implements Function1 {
   public final UnitDetailFragment fragment;

   @Override
   public final Object invoke(Object o) {
      UnitDetailContent.BreakerRow it = (UnitDetailContent.BreakerRow) o;
      UnitDetailFragment.showConfirmDialog(this.fragment, new ControlCommand.BreakerRequest(it.command));
      return Unit.INSTANCE;
   }

   public ItemTapHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
