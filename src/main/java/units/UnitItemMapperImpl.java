/*
 * Maps alarm states to list items by combining them with the repository's stream of units with
 * values. Both the repository and the states list are rejected if null.
 */
package units;

import java.util.List;

import app.groups.ui.ListItem;
import app.home.UnitsMappingFunction;
import app.home.ValueRepository;
import app.model.AlarmState;
import app.util.UiHelpers;

import io.reactivex.Observable;

public final class UnitItemMapperImpl implements UnitItemMapper {

  public final ValueRepository repository;

  public UnitItemMapperImpl(ValueRepository unitsRepository) {
    UiHelpers.requireNonNullParam(unitsRepository, "unitsRepository");
    this.repository = unitsRepository;
  }

  @Override public final Observable<List<ListItem>> mapToItems(
      List<? extends AlarmState> states) {
    UiHelpers.requireNonNullParam(states, "states");
    // Each emission from getUnitsWithValues goes through a UnitsMappingFunction built from these
    // states and the constant 2. The result therefore emits once for every repository emission.
    Observable mapped = this.repository.getUnitsWithValues()
        .map(new UnitsMappingFunction(states, 2));
    UiHelpers.requireNotNullMessage(mapped,
        "unitsRepository.observeU\u2026.UnitItem(it) }\n        }");
    return mapped;
  }
}
