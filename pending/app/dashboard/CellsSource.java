package app.dashboard;

import app.stream.CellStream;

/**
 * Single-method source of cells, obtained by calling invoke.
 */
public interface CellsSource {

    CellStream invoke();
}
