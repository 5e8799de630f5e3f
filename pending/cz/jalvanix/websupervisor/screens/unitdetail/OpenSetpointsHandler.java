package cz.jalvanix.websupervisor.screens.unitdetail;

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.setpoint.SetpointsFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model.FormattedValue;

import support.NumberUtils;

import app.template.ParamKey;

/**
 * Opens setpoints for a resolved template. It passes the unit guid, template id and filled value
 * under "nav_args". Nothing happens when getFragmentActivity returns null.
 */
public final class OpenSetpointsHandler extends Lambda implements Function1 {
   public final UnitDetailFragment fragment;

   @Override
   public final Object invoke(Object o) {
      ParamKey.TemplateKey.ResolvedTemplate it = (ParamKey.TemplateKey.ResolvedTemplate) o;
      FragmentActivity fragmentActivity = this.fragment.getFragmentActivity();
      if (fragmentActivity != null) {
         String unitGuid = this.fragment.getNavArgs().unitGuid;
         String wscoId = it.templateId;
         FormattedValue formattedValue = it.filledValue;
         SetpointsFragment setpointsFragment = new SetpointsFragment();
         Pair[] args = new Pair[]{new Pair("nav_args", new SetpointsFragment.NavArgs(unitGuid, wscoId, formattedValue))};
         NumberUtils.withArguments(setpointsFragment, args);
         FragmentActivity.showFragment$default(fragmentActivity, setpointsFragment, null, false, 0, false, 30, null);
      }

      return Unit.INSTANCE;
   }

   public OpenSetpointsHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
