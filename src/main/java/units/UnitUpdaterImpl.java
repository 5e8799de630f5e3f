/*
 * Stores the given SettingsState as the selection in the HomeDataSource supplied at construction.
 * The data source is checked for null, but the item is passed on unchecked.
 */
package units;

import app.home.HomeDataSource;
import app.model.SettingsState;
import app.util.UiHelpers;

public final class UnitUpdaterImpl implements UnitUpdater {

  public final HomeDataSource repository;

  public UnitUpdaterImpl(HomeDataSource unitsRepository) {
    UiHelpers.requireNonNullParam(unitsRepository, "unitsRepository");
    this.repository = unitsRepository;
  }

  @Override public final void update(SettingsState unitItem) {
    this.repository.setSelection(unitItem);
  }
}
