package app.dashboard;

import app.home.UserSession;
import app.home.ValueMode;
import app.home.ValueRepository;
import app.stream.CellStream;
import kotlin.jvm.internal.Intrinsics;

public final class UnitsCellsProvider implements CellsSource {

    public final ValueRepository unitsRepository;
    public final UserSession userRepository;

    public UnitsCellsProvider(final ValueRepository unitsRepository, final UserSession userRepository) {
        Intrinsics.checkNotNullParameter(unitsRepository, "unitsRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");

        this.unitsRepository = unitsRepository;
        this.userRepository = userRepository;
    }

    @Override
    public CellStream invoke() {
        // The mode is always FULL. The current user is read on every call, so each new stream uses
        // whoever is logged in then.
        return unitsRepository.loadValues(ValueMode.FULL, userRepository.getCurrentUser());
    }
}
