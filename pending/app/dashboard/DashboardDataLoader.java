package app.dashboard;

import app.handlers.LambdaDispatcher;
import app.home.UserSession;
import app.home.ValueRepository;
import app.stream.DataStream;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardDataLoader implements DashboardDataSource {

    public final UserSession userRepository;
    public final ValueRepository unitsRepository;

    public DashboardDataLoader(final UserSession userRepository, final ValueRepository unitsRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(unitsRepository, "unitsRepository");

        this.userRepository = userRepository;
        this.unitsRepository = unitsRepository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public DataStream<DashboardData> invoke() {
        // Each units-with-values emission is mapped through LambdaDispatcher, which gets this
        // loader and the selector 6.
        DataStream stream = unitsRepository.getUnitsWithValues().map(new LambdaDispatcher(this, 6));
        // Kotlin check that map returned a stream. It throws with this message if the result is
        // null.
        Intrinsics.checkNotNullExpressionValue(stream, "unitsRepository.observeU\u2026ntSettings)\n            }");
        return stream;
    }
}
