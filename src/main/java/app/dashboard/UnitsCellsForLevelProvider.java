/*
 * Starts a values load through ValueRepository.loadValues for a value mode chosen by the caller,
 * pairing it with the current account settings.
 */
package app.dashboard;

import app.home.UserRepository;
import app.home.ValueMode;
import app.home.ValueRepository;
import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class UnitsCellsForLevelProvider implements CellsForLevelProvider {

    public final ValueRepository unitsRepository;
    public final UserRepository userRepository;

    /**
     * Both repositories are required; the first parameter's name only labels its null-check
     * message.
     */
    public UnitsCellsForLevelProvider(final ValueRepository unitsRepository2, final UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(unitsRepository2, "unitsRepository2");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");

        this.unitsRepository = unitsRepository2;
        this.userRepository = userRepository;
    }

    @Override
    public Completable cellsFor(ValueMode level) {
        // Unlike UnitsCellsProvider, the caller picks the mode. The account settings are read
        // again on each call.
        return unitsRepository.loadValues(level, userRepository.getAccountSettings());
    }
}
