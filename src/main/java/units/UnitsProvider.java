/*
 * Contract with one method returning an Observable stream of SettingsState values.
 */
package units;

import app.model.SettingsState;

import io.reactivex.Observable;

public interface UnitsProvider {

  Observable<SettingsState> invoke();
}
