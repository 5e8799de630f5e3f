package app.home;

import app.model.LoadState;
import app.util.UiHelpers;

/**
 * Both kinds do the same thing: they publish Error, then Idle.
 */
public final class ErrorStateReporter
  implements io.reactivex.functions.Consumer {

  // Selects which of the merged handlers runs.
  public final int kind;
  public final SettingsPresenter owner;

  public ErrorStateReporter(SettingsPresenter owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void accept(Object value) {
    switch (kind) {
      case 0: {
        SettingsPresenter repository = owner;
        Throwable it = (Throwable) value;
        UiHelpers.requireNonNullParam(repository, "this$0");
        io.reactivex.subjects.BehaviorSubject<LoadState> relay = repository.loadState;
        UiHelpers.requireNotNullMessage(it, "it");
        // Error is emitted before Idle, so observers see the error while the latest state still
        // ends at Idle.
        relay.onNext(new LoadState.Error(it));
        repository.loadState.onNext(LoadState.Idle.INSTANCE);
      }
      return;
      default: {
        SettingsPresenter repository = owner;
        Throwable it = (Throwable) value;
        UiHelpers.requireNonNullParam(repository, "this$0");
        io.reactivex.subjects.BehaviorSubject<LoadState> relay = repository.loadState;
        UiHelpers.requireNotNullMessage(it, "it");
        relay.onNext(new LoadState.Error(it));
        repository.loadState.onNext(LoadState.Idle.INSTANCE);
      }
    }
  }
}
