package app.zenralia;

import app.streams.CellStream;

/**
 * Clears its own state. The returned stream completes when done.
 */
public interface Logoutable {
    CellStream logout();
}
