package units;

import app.home.UserSession;
import app.home.ValueMode;
import app.home.ValueRepository;
import app.util.UiHelpers;

import reactive.CellStream;

public final class UnitSourceFactoryImpl implements UnitSourceFactory {

  public final ValueRepository unitsRepository;
  public final UserSession userRepository;

  public UnitSourceFactoryImpl(ValueRepository unitsRepository,
      UserSession userRepository) {
    UiHelpers.checkParameterNotNull(unitsRepository, "unitsRepository");
    UiHelpers.checkParameterNotNull(userRepository, "userRepository");
    this.unitsRepository = unitsRepository;
    this.userRepository = userRepository;
  }

  /**
   * Asks the session for the user on every call, so each stream is built for the user current at
   * that moment. The mode passes through unchanged.
   */
  @Override public final CellStream create(ValueMode mode) {
    return this.unitsRepository.loadValues(mode, this.userRepository.getUser());
  }
}
