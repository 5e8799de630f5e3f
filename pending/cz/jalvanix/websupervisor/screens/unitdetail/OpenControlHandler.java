package cz.jalvanix.websupervisor.screens.unitdetail;

import androidx.fragment.app.Fragment;

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.control.ControlFragment;

import extensions.DimenUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the control screen for the given string, carrying the unit guid and name from this
 * fragment's nav args. Nothing happens when getFragmentActivity returns null.
 */
public final class OpenControlHandler extends Lambda implements Function1 {
   public final UnitDetailFragment fragment;

   @Override
   public final Object invoke(Object o) {
      String it = (String) o;
      FragmentActivity fragmentActivity = this.fragment.getFragmentActivity();
      if (fragmentActivity != null) {
         Fragment controlFragment = new ControlFragment();
         ControlFragment.ControlNavArgs args = new ControlFragment.ControlNavArgs(this.fragment.getNavArgs().unitGuid, this.fragment.getNavArgs().unitName, it);
         // The arguments are stored under "nav_args". Renaming the key needs the same change
         // wherever ControlFragment reads it.
         controlFragment.setArguments(DimenUtils.bundleOf(new Pair[]{new Pair("nav_args", args)}));
         FragmentActivity.showFragment$default(fragmentActivity, controlFragment, null, false, 0, false, 30, null);
      }

      return Unit.INSTANCE;
   }

   public OpenControlHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
