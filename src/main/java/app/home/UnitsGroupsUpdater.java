/*
 * Combines a units list and a groups list into the presenter's state and returns Unit only as a
 * completion signal.
 */
package app.home;

import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ComapGroup;
import java.util.List;

public final class UnitsGroupsUpdater
  implements io.reactivex.functions.BiFunction {

  public final SettingsPresenter owner;

  public UnitsGroupsUpdater(SettingsPresenter owner) {
    this.owner = owner;
  }

  @Override
  public final Object apply(Object first, Object second) {
    SettingsPresenter owner = this.owner;
    List<UnitWithMainValueId> units = (List<UnitWithMainValueId>) first;
    List<ComapGroup> groups = (List<ComapGroup>) second;
    UiHelpers.requireNonNullParam(owner, "this$0");
    UiHelpers.requireNonNullParam(units, "units");
    UiHelpers.requireNonNullParam(groups, "groups");
    // An empty units list leaves the previously stored units and groups in place, even if the new
    // groups differ.
    if (!units.isEmpty()) {
      owner.units = units;
      owner.groups = groups;
    }
    return kotlin.Unit.INSTANCE;
  }
}
