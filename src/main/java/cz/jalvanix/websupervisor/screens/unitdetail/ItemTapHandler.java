/*
 * Callback that takes a BreakerRow and asks the fragment to confirm a BreakerRequest carrying the
 * row's command.
 */
package cz.jalvanix.websupervisor.screens.unitdetail;

import app.control.ControlCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.template.UnitDetailContent;

public final class ItemTapHandler extends Lambda<Unit> implements Function1<Object, Unit> {
   public final UnitDetailFragment fragment;

   @Override
   public final Unit invoke(Object o) {
      UnitDetailContent.BreakerRow it = (UnitDetailContent.BreakerRow) o;
      // Only the command is copied into the request; no other field of the row is passed on.
      this.fragment.showConfirmDialog(new ControlCommand.BreakerRequest(it.command));
      return Unit.INSTANCE;
   }

   public ItemTapHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
