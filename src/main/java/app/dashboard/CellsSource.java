/*
 * Contract for starting a values load with no arguments.
 */
package app.dashboard;

import io.reactivex.Completable;

public interface CellsSource {

    Completable invoke();
}
