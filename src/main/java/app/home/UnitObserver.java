/*
 * Exposes a unit's loaded data as a stream, with a flag asking for a fresh fetch on subscription.
 */
package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

public interface UnitObserver {
    io.reactivex.Observable<ComapUnit> observeUnit(String unitGuid, boolean forceRefresh);

    final class DefaultImpls {
        // Default-argument bridge: forceRefresh falls back to false.
        public static io.reactivex.Observable observeUnit$default(UnitObserver observer, String unitGuid, boolean forceRefresh, int mask, Object marker) {
            return observer.observeUnit(unitGuid, false);
        }
    }
}
