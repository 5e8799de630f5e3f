package units;

import app.home.ValueMode;

import reactive.CellStream;

public interface UnitSourceFactory {

  /**
   * Creates a value stream for the given mode.
   */
  CellStream create(ValueMode mode);
}
