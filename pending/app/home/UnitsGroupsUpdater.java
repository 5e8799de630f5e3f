package app.home;

import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ComapGroup;
import java.util.List;

/**
 * Stores the units and groups fetched together on the repository.
 */
public final class UnitsGroupsUpdater
  implements a9.c_2 {

  public final UnitListRepository owner;

  public UnitsGroupsUpdater(UnitListRepository owner) {
    this.owner = owner;
  }

  @Override
  public final Object c(Object first, Object second) {
    UnitListRepository owner = this.owner;
    List<UnitWithMainValueAndState> units = (List<UnitWithMainValueAndState>) first;
    List<ComapGroup> groups = (List<ComapGroup>) second;
    UiHelpers.requireNonNullParam(owner, "this$0");
    UiHelpers.requireNonNullParam(units, "units");
    UiHelpers.requireNonNullParam(groups, "groups");
    // An empty unit list leaves the previous units and groups in place, so an empty response does
    // not blank the list.
    if (!units.isEmpty()) {
      owner.units = units;
      owner.groups = groups;
    }
    // The return value only signals completion.
    return w9.k_2.a;
  }
}
