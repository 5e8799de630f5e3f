/*
 * Contract for building a Completable that loads values for a given ValueMode.
 */
package units;

import app.home.ValueMode;

import io.reactivex.Completable;

public interface UnitSourceFactory {

  Completable create(ValueMode mode);
}
