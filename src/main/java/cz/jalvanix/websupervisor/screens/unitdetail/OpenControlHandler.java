/*
 * Callback that takes a String and opens a ControlFragment for it. The unit guid and name come
 * from this fragment's nav args, the String becomes the third NavArgs value, and the args go into
 * the bundle under the key nav_args.
 */
package cz.jalvanix.websupervisor.screens.unitdetail;

import androidx.fragment.app.Fragment;

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.control.ControlFragment;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenControlHandler extends Lambda<Unit> implements Function1<Object, Unit> {
   public final UnitDetailFragment fragment;

   @Override
   public final Unit invoke(Object o) {
      String it = (String) o;
      FragmentActivity fragmentActivity = this.fragment.getFragmentActivity();
      // With no activity attached nothing is shown and the call still returns Unit.
      if (fragmentActivity != null) {
         Fragment controlFragment = new ControlFragment();
         ControlFragment.NavArgs args = new ControlFragment.NavArgs(this.fragment.getNavArgs().unitGuid, this.fragment.getNavArgs().unitName, it);
         // Uses the same nav_args key as the other opener handlers.
         controlFragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair("nav_args", args)}));
         fragmentActivity.showFragment(controlFragment);
      }

      return Unit.INSTANCE;
   }

   public OpenControlHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
