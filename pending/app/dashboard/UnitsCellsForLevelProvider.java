package app.dashboard;

import app.home.UserSession;
import app.home.ValueMode;
import app.home.ValueRepository;
import app.stream.CellStream;
import kotlin.jvm.internal.Intrinsics;

public final class UnitsCellsForLevelProvider implements CellsForLevelProvider {

    public final ValueRepository unitsRepository;
    public final UserSession userRepository;

    public UnitsCellsForLevelProvider(final ValueRepository unitsRepository2, final UserSession userRepository) {
        Intrinsics.checkNotNullParameter(unitsRepository2, "unitsRepository2");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");

        this.unitsRepository = unitsRepository2;
        this.userRepository = userRepository;
    }

    @Override
    public CellStream cellsFor(ValueMode level) {
        // Unlike UnitsCellsProvider, the caller picks the mode. The current user is looked up
        // again on each call.
        return unitsRepository.loadValues(level, userRepository.getCurrentUser());
    }
}
