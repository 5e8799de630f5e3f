package app.dashboard;

import app.home.ValueMode;
import app.stream.CellStream;

/**
 * Returns the cell stream for the value mode the caller chooses.
 */
public interface CellsForLevelProvider {

    CellStream cellsFor(ValueMode p0);
}
