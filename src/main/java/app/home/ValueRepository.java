/*
 * Repository contract: loadValues returns a Completable for a ValueMode and account settings, and
 * getUnitsWithValues streams unit lists.
 */
package app.home;

import app.account.AccountSettings;
import app.zenralia.Logoutable;

import java.util.List;

public interface ValueRepository extends Logoutable {

    io.reactivex.Observable<List<UnitWithValues>> getUnitsWithValues();

    io.reactivex.Completable loadValues(ValueMode mode, AccountSettings settings);
}
