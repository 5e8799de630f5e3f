package app.home;

import app.model.LoadState;
import app.util.UiHelpers;

/**
 * Both kinds do the same thing: they publish Failed, then Idle.
 */
public final class ErrorStateReporter
  implements a9.g_2 {

  // Selects which of the merged handlers runs.
  public final int kind;
  public final UnitListRepository owner;

  public ErrorStateReporter(UnitListRepository owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void accept(Object value) {
    switch (kind) {
      case 0: {
        UnitListRepository repository = owner;
        Throwable it = (Throwable) value;
        UiHelpers.requireNonNullParam(repository, "this$0");
        v9.a_2<LoadState> relay = repository.loadState;
        UiHelpers.requireNotNullMessage(it, "it");
        // Failed is emitted before Idle, so observers see the error while the latest state still
        // ends at Idle.
        relay.onNext(new LoadState.Failed(it));
        repository.loadState.onNext(LoadState.Idle.INSTANCE);
      }
      return;
      default: {
        UnitListRepository repository = owner;
        Throwable it = (Throwable) value;
        UiHelpers.requireNonNullParam(repository, "this$0");
        v9.a_2<LoadState> relay = repository.loadState;
        UiHelpers.requireNotNullMessage(it, "it");
        relay.onNext(new LoadState.Failed(it));
        repository.loadState.onNext(LoadState.Idle.INSTANCE);
      }
    }
  }
}
