package app.settings2;

import g1.n_2;
import g1.u_2;

@SuppressWarnings("deprecation")
public final class PeriodUpdater extends u_2 {
  public PeriodUpdater(n_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // The new value comes first and the guid second; an unknown guid updates nothing.
    return "UPDATE unit_settings SET period = ? where guid = ?";
  }
}
