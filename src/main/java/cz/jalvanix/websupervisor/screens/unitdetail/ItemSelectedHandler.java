/*
 * Callback that takes a ControlButtonRow and asks the fragment to confirm a
 * ControlButtonClickRequest built from the row's control id and command.
 */
package cz.jalvanix.websupervisor.screens.unitdetail;

import app.control.ControlCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.template.UnitDetailContent;

public final class ItemSelectedHandler extends Lambda<Unit> implements Function1<Object, Unit> {
   public final UnitDetailFragment fragment;

   @Override
   public final Unit invoke(Object o) {
      UnitDetailContent.ControlButtonRow it = (UnitDetailContent.ControlButtonRow) o;
      // Nothing is sent here; the request only reaches the fragment's confirmation dialog.
      this.fragment.showConfirmDialog(new ControlCommand.ControlButtonClickRequest(it.controlId, it.command));
      return Unit.INSTANCE;
   }

   public ItemSelectedHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
