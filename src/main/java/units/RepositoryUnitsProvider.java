/*
 * Supplies the current selection as an Observable of SettingsState. Each invoke call goes to the
 * HomeDataSource given at construction, which must be non-null.
 */
package units;

import app.home.HomeDataSource;
import app.model.SettingsState;
import app.util.UiHelpers;

import io.reactivex.Observable;

public final class RepositoryUnitsProvider implements UnitsProvider {

  public final HomeDataSource repository;

  @Override public final Observable<SettingsState> invoke() {
    return this.repository.observeSelection();
  }

  public RepositoryUnitsProvider(HomeDataSource unitsRepository) {
    UiHelpers.requireNonNullParam(unitsRepository, "unitsRepository");
    this.repository = unitsRepository;
  }
}
