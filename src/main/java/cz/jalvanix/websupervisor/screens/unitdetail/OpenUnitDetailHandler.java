/*
 * Callback that takes an ItemModel and opens another UnitDetailFragment built by newInstance, with
 * the item's id as the third argument.
 */
package cz.jalvanix.websupervisor.screens.unitdetail;

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.template.ItemModel;

public final class OpenUnitDetailHandler extends Lambda<Unit> implements Function1<Object, Unit> {
   public final UnitDetailFragment fragment;

   @Override
   public final Unit invoke(Object o) {
      ItemModel it = (ItemModel) o;
      FragmentActivity fragmentActivity = this.fragment.getFragmentActivity();
      if (fragmentActivity != null) {
         // The unit guid and name carry over from the current screen; only the item id is new.
         fragmentActivity.showFragment(UnitDetailFragment.newInstance(this.fragment.getNavArgs().unitGuid, this.fragment.getNavArgs().unitName, it.id));
      }

      return Unit.INSTANCE;
   }

   public OpenUnitDetailHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
