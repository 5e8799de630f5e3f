/*
 * Contract with one method that takes a SettingsState to apply.
 */
package units;

import app.model.SettingsState;

public interface UnitUpdater {

  void update(SettingsState unitItem);
}
