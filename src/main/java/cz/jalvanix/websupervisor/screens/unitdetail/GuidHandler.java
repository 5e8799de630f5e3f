/*
 * One-argument callback bound to a UnitDetailFragment: it passes its String argument to the
 * fragment's openAlarmList and returns Unit.
 */
package cz.jalvanix.websupervisor.screens.unitdetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GuidHandler extends Lambda<Unit> implements Function1<Object, Unit> {
   public final UnitDetailFragment fragment;

   @Override
   public final Unit invoke(Object o) {
      // An argument that is not a String throws ClassCastException.
      String it = (String) o;
      this.fragment.openAlarmList(it);
      return Unit.INSTANCE;
   }

   public GuidHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
