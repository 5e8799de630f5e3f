/*
 * Callback that takes a ResolvedTemplate and opens a SetpointsFragment. Its NavArgs hold this
 * fragment's unit guid, the template id and the filled value; unlike the control and map openers,
 * no unit name is passed.
 */
package cz.jalvanix.websupervisor.screens.unitdetail;

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.setpoint.SetpointsFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model.FormattedValue;

import org.jetbrains.anko.support.v4.SupportKt;

import app.template.ParamKey;

public final class OpenSetpointsHandler extends Lambda<Unit> implements Function1<Object, Unit> {
   public final UnitDetailFragment fragment;

   @Override
   public final Unit invoke(Object o) {
      ParamKey.TemplateKey.ResolvedTemplate it = (ParamKey.TemplateKey.ResolvedTemplate) o;
      FragmentActivity fragmentActivity = this.fragment.getFragmentActivity();
      // With no activity attached nothing is shown.
      if (fragmentActivity != null) {
         String unitGuid = this.fragment.getNavArgs().unitGuid;
         String wscoId = it.templateId;
         FormattedValue formattedValue = it.filledValue;
         SetpointsFragment setpointsFragment = new SetpointsFragment();
         Pair[] args = new Pair[]{new Pair("nav_args", new SetpointsFragment.NavArgs(unitGuid, wscoId, formattedValue))};
         // Anko's withArguments puts the pairs into the fragment's arguments, the same effect as
         // setArguments(bundleOf(...)) in the other handlers.
         SupportKt.withArguments(setpointsFragment, args);
         fragmentActivity.showFragment(setpointsFragment);
      }

      return Unit.INSTANCE;
   }

   public OpenSetpointsHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
