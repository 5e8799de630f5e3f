package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

/**
 * forceRefresh asks for a fresh fetch when the stream is first used, even if the cache already
 * holds the unit.
 */
public interface UnitObserver {
    v8.o_2<ComapUnit> observeUnit(String unitGuid, boolean forceRefresh);

    final class DefaultImpls {
        // Default-argument bridge: forceRefresh falls back to false.
        public static v8.o_2 observeUnit$default(UnitObserver observer, String unitGuid, boolean forceRefresh, int mask, Object marker) {
            // Both mask and marker are ignored, so a forceRefresh passed to this bridge never
            // reaches observeUnit.
            return observer.observeUnit(unitGuid, false);
        }
    }
}
