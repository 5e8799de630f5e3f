package units;

import app.model.SettingsState;

import reactive.EventStream;

public interface UnitsProvider {

  /**
   * Returns a stream of settings state for observers.
   */
  EventStream<SettingsState> invoke();
}
