/*
 * Contract for starting a values load at a caller-chosen value mode.
 */
package app.dashboard;

import app.home.ValueMode;
import io.reactivex.Completable;

public interface CellsForLevelProvider {

    Completable cellsFor(ValueMode p0);
}
