package units;

import app.home.UserRepository;
import app.home.ValueMode;
import app.home.ValueRepository;
import app.util.UiHelpers;

import io.reactivex.Completable;

public final class UnitSourceFactoryImpl implements UnitSourceFactory {

  public final ValueRepository unitsRepository;
  public final UserRepository userRepository;

  public UnitSourceFactoryImpl(ValueRepository unitsRepository,
      UserRepository userRepository) {
    UiHelpers.requireNonNullParam(unitsRepository, "unitsRepository");
    UiHelpers.requireNonNullParam(userRepository, "userRepository");
    this.unitsRepository = unitsRepository;
    this.userRepository = userRepository;
  }

  /**
   * Asks the session for the account settings on every call, so each stream is built for the user
   * current at that moment. The mode passes through unchanged.
   */
  @Override public final Completable create(ValueMode mode) {
    return this.unitsRepository.loadValues(mode, this.userRepository.getAccountSettings());
  }
}
