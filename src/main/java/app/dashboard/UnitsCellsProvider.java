package app.dashboard;

import app.home.UserRepository;
import app.home.ValueMode;
import app.home.ValueRepository;
import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class UnitsCellsProvider implements CellsSource {

    public final ValueRepository unitsRepository;
    public final UserRepository userRepository;

    public UnitsCellsProvider(final ValueRepository unitsRepository, final UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(unitsRepository, "unitsRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");

        this.unitsRepository = unitsRepository;
        this.userRepository = userRepository;
    }

    @Override
    public Completable invoke() {
        // The mode is always FULL. The account settings are read on every call, so each new stream
        // uses those of whoever is logged in then.
        return unitsRepository.loadValues(ValueMode.FULL, userRepository.getAccountSettings());
    }
}
