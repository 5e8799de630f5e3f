/*
 * Takes a table guid and flips its entry in the collapsed-tables list held in the view model's
 * state. It builds a new list and writes back a copy of the current state with a new
 * ExpansionState; all other fields stay as they were.
 */
package cz.jalvanix.websupervisor.screens.unitdetail;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.screen.state.ScreenState;

import app.expansion.ExpansionState;

import app.util.UiHelpers;

public final class RemoveGuidHandler extends Lambda<Unit> implements Function1<Object, Unit> {
   public final UnitDetailFragment fragment;

   @Override
   public final Unit invoke(Object o) {
      String guid = (String) o;
      UnitDetailViewModel viewModel = this.fragment.getViewModel();
      kotlinx.coroutines.flow.MutableStateFlow<ScreenState> t = viewModel.state;
      // The state is read once here, and the copy at the end is built from this value.
      ScreenState current = t.getValue();
      ExpansionState tablesCollapsionStateHolder = ((ScreenState) viewModel.state.getValue()).tablesCollapsionStateHolder;
      // Toggles the table: drops it when present, appends it otherwise
      List updated;
      if (((List) tablesCollapsionStateHolder.collapsedTables).contains(guid)) {
         Iterable collapsedTables = (List) tablesCollapsionStateHolder.collapsedTables;
         // Removes every occurrence of the guid, not just the first: [a, b, a] with guid a gives
         // [b].
         ArrayList remaining = new ArrayList<>();
         updated = remaining;
         for (Object element : collapsedTables) {
            if (!UiHelpers.areEqual((String) element, guid)) {
               remaining.add(element);
            }
         }
      } else {
         // Kotlin's plus returns a new list and leaves the old one unchanged: [b] plus a gives [b,
         // a].
         updated = CollectionsKt.plus((List) tablesCollapsionStateHolder.collapsedTables, guid);
      }

      // Only the expansion state is replaced. MutableStateFlow emits to its collectors only when
      // the new state is not equal to the old one.
      t.setValue(current.copy(new ExpansionState(updated), current.itemsState, current.alarmBackgroundRes, current.title, current.reloading, current.hasSetpointsPermission, current.permissions, current.setValueError));
      return Unit.INSTANCE;
   }

   public RemoveGuidHandler(UnitDetailFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
